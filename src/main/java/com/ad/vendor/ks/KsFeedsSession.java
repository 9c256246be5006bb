/*
 * Loads a Kuaishou native feed ad for one request. load builds an AdScene from the request's
 * position id and starts an asynchronous native load. Its callback reports either onNoAd or
 * onDataLoaded back through the same request wrapper.
 */
package com.ad.vendor.ks;

import android.support.annotation.Nullable;

import com.ad.SDKAdLoader;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.List;

public class KsFeedsSession extends BaseKs implements SdkAdSession {

    public KsFeedsSession(KuaiShouAdSdkImpl sdk) {
        super(sdk);
    }

    @Override
    public void load(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String advertisementInfoScene, String errMsg) {

        // The position id must parse as a long. Otherwise NumberFormatException is thrown before
        // any request is made.
        long posId = Long.parseLong(requestWrapper.getPositionId());
        AdScene scene = new AdScene(posId);
        scene.width = 690;
        KsAdSDK.getAdManager().loadNativeAd(scene, new IAdRequestManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.logDebug("SDKAdLoader_KS", "广告数据请求失败" + i + s);
                // The SDK's error code is only logged, and onNoAd receives the message alone.
                requestWrapper.onNoAd(requestWrapper, s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // Only the first ad is used. A null or empty list is logged and reported through
                // onNoAd.
                if (null != list && (!list.isEmpty())) {
                    KsNativeAd ksAdData = list.get(0);
                    // The extracted AdSdkInfo is attached before onDataLoaded is called. Without
                    // extras or adData, the reflective extraction is skipped entirely.
                    if (null != requestWrapper.extras && null != requestWrapper.extras.adData) {
                        requestWrapper.extras.adData.setAdSdkInfo(KSSDKUtils.toSdkInfo(ksAdData));
                    }
                    requestWrapper.onDataLoaded(new KuaiShouAdSdkData(ksAdData, requestWrapper, sdk.context));
                } else {
                    Logger.logDebug("SDKAdLoader_KS", "广告数据为空");
                    requestWrapper.onNoAd(requestWrapper, "广告数据为空");
                }
            }
        });

    }
}
