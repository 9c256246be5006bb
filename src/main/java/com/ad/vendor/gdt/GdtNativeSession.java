/*
 * Loads one unified native ad through the GDT SDK and returns its raw data rather than a rendered
 * view. On success the first NativeUnifiedADData is parsed by GdtSdkUtils into AdSdkInfo, which is
 * stored on the request's ad data. The data is then wrapped in GDTAdSdkData with the wrapper and
 * context and handed to onDataLoaded. An empty list or an SDK error goes to onNoAd instead.
 */
package com.ad.vendor.gdt;

import com.ad.SDKAdLoader;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtNativeSession extends BaseGdt implements SdkAdSession {

    public GdtNativeSession(GDTAdSdkImpl impl) {
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, final String appId, String adPositionId) {
        Logger.debug("SDKAdLoader_GDT", "native onADLoaded adPositionId = " + adPositionId);
        NativeUnifiedAD appInfoADSdkData = new NativeUnifiedAD(impl.context, appId, adPositionId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                if (adList != null && adList.size() > 0) {
                    Logger.debug("SDKAdLoader_GDT", "native onADLoaded list = " + adList);
                    NativeUnifiedADData data = adList.get(0);
                    // AdSdkInfo is attached to extras.adData before onDataLoaded fires, so code
                    // handling that callback can already read it. A null extras or adData skips
                    // only the attaching step.
                    if(requestWrapper != null) {
                        if(requestWrapper.extras != null) {
                            if(requestWrapper.extras.adData != null) {
                                requestWrapper.extras.adData.setAdSdkInfo(GdtSdkUtils.getAdSdkInfo(data));
                            }
                        }
                        // GdtNativeSession.this reaches the session's impl, and through it the
                        // context, from inside the anonymous listener.
                        requestWrapper.onDataLoaded(new GDTAdSdkData(data, requestWrapper, GdtNativeSession.this.impl.context));
                    }
                } else {
                    Logger.debug("SDKAdLoader_GDT", "native onADLoaded list size = 0");

                    requestWrapper.onNoAd(requestWrapper, "empty data");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.debug("SDKAdLoader_GDT", "native onNoAD adError = "
                        + (adError != null ? adError.getErrorMsg() + adError.getErrorCode() : "null"));
                // Message and code are joined with no separator. For example, message "no fill"
                // with code 5004 gives "adError no fill5004", and a null error gives "adError
                // null".
                requestWrapper.onNoAd(requestWrapper, "adError "
                        + (adError != null ? adError.getErrorMsg() + adError.getErrorCode() : "null"));
            }
        });
        // These video settings are applied before loadData(1), which asks the SDK for a single ad.
        appInfoADSdkData.setVideoPlayPolicy(1);
        appInfoADSdkData.setVideoADContainerRender(2);
        appInfoADSdkData.loadData(1);
    }
}
