/*
 * Requests an H5 banner from the BORING_API vendor and hands the first returned ad to the request,
 * wrapped as a banner. Code id and scene come from the WEB_BANNER config entries unless the
 * request extras supply non-empty ones, and no extra parameters are sent.
 */
package com.ad.vendor.bo;

import android.text.TextUtils;

import com.ad.AdVendorConfig;
import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdData;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.model.source.SimpleHttpCallback;
import com.ad.network.AdNetworkResp;
import com.ad.vendor.AdSession;

import java.util.List;

public class BoWebBannerSession implements AdSession{
    @Override
    public void requestAd(final SDKAdLoader.SdkAdRequestWrapper request) {
        AdVendorConfig adVendorConfig = BoAdManager.getVendorConfig(AdSdkVendor.BORING_API);

        String adPositionId = adVendorConfig.getCodeId(RequestType.WEB_BANNER);
        if (request.extras != null && !TextUtils.isEmpty(request.extras.adPositionId)) {
            adPositionId = request.extras.adPositionId;
        }

        String scene = adVendorConfig.getSlotId(RequestType.WEB_BANNER);
        if (request.extras != null && !TextUtils.isEmpty(request.extras.scene)) {
            scene = request.extras.scene;
        }

        AdNetworkResp.requestBoringAdWithIds(adPositionId, scene, null, new SimpleHttpCallback<AdDataResult<List<AdData>>>() {
            @Override
            public void onSuccess(AdDataResult<List<AdData>> result) {
                // An empty or missing list is routed through onFail, so the request receives
                // onNoAd with "no ad" just as it would on a network failure.
                if (result == null || result.getData() == null || result.getData().size() == 0) {
                    onFail(999, "no ad");
                    return;
                }

                // Unlike the video session, this keeps no shared state and no request id, so every
                // response reaches the request.
                request.onDataLoaded(new BoringAdData(result.getData().get(0), request, ResponseAdType.BANNER));
            }

            @Override
            public void onFail(int code, String msg) {
                request.onNoAd(request, msg);
            }
        });

    }
}
