/*
 * Loads one Toutiao native ad with native ad type 2 and a 690 by 388 image. It then gives the
 * first ad, together with impl.context, to the request wrapper as ToutiaoAdSdkData. Each SDK
 * callback leads to exactly one of onNoAd or onDataLoaded: onError passes the SDK message, and an
 * empty result passes "no ad".
 */
package com.ad.vendor.tt;

import com.ad.SDKAdLoader;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

public class TtNativeSession extends BaseTT implements SdkAdSession {
    public TtNativeSession(ToutiaoAdAdkImpl impl) {
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId, String positionId) {
        Logger.logDebug("SDKAdLoader_Toutiao", "load InsertScreen");
        // This slot matches the one in TtLockBanner except for native ad type 2 instead of 1. The
        // image size and the deep-link flag are the same.
        TTAdSdk.getAdManager().createAdNative(impl.context).loadNativeAd(new AdSlot.Builder()
                .setCodeId(positionId)
                .setNativeAdType(2)
                .setImageAcceptedSize(690, 388)
                .setSupportDeepLink(true)
                .build(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.logError("SDKAdLoader_Toutiao", "onError message = " + s);
                requestWrapper.onNoAd(requestWrapper, s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                Logger.logDebug("SDKAdLoader_Toutiao", "onFeedAdLoad ads = " + ads);
                // A null or empty list ends here after calling onNoAd.
                if (ads == null || ads.isEmpty()) {
                    requestWrapper.onNoAd(requestWrapper, "no ad");
                    return;
                }
                // Only the first ad is used; the rest of the list is dropped.
                TTNativeAd ad = ads.get(0);
                // Every callback of this download listener has an empty body, so download and
                // install events cause no action here. The listener is attached before the ad is
                // handed on.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long l, long l1, String s, String s1) {

                    }

                    @Override
                    public void onDownloadPaused(long l, long l1, String s, String s1) {

                    }

                    @Override
                    public void onDownloadFailed(long l, long l1, String s, String s1) {

                    }

                    @Override
                    public void onDownloadFinished(long l, String s, String s1) {

                    }

                    @Override
                    public void onInstalled(String s, String s1) {

                    }
                });
                // The data object wraps the same ad instance that carries the download listener.
                requestWrapper.onDataLoaded(new ToutiaoAdSdkData(ad, requestWrapper, impl.context));
            }
        });
    }
}
