/*
 * Requests one Toutiao feed ad for a position and hands the first result to the request wrapper as
 * ToutiaoAdSdkData, built with impl.context. An SDK error and an empty result both end in onNoAd,
 * so each SDK callback leads to exactly one of onDataLoaded or onNoAd.
 */
package com.ad.vendor.tt;

import com.ad.SDKAdLoader;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

public class TtDefaultSession  extends BaseTT implements SdkAdSession{
    public TtDefaultSession(ToutiaoAdAdkImpl impl) {
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId, String positionId) {
        // positionId becomes the SDK code id. The slot asks for a single ad with a 640 by 320
        // image and deep-link support.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        // impl.context is used both to create the native loader and to build the ToutiaoAdSdkData
        // passed on at the end.
        TTAdSdk.getAdManager().createAdNative(impl.context).loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // Only the message s is logged and forwarded as the no-ad reason; the error code i
                // is not used.
                Logger.logError("SDKAdLoader_Toutiao", "onError message = " + s);
                requestWrapper.onNoAd(requestWrapper, s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                Logger.logDebug("SDKAdLoader_Toutiao", "onFeedAdLoad ads = " + ads);
                // A null or empty result ends here after calling onNoAd.
                if (ads == null || ads.isEmpty()) {
                    requestWrapper.onNoAd(requestWrapper, "no ad");
                    return;
                }
                // Only the first ad in the list is wrapped; any further ads are ignored.
                requestWrapper.onDataLoaded(new ToutiaoAdSdkData(ads.get(0), requestWrapper, impl.context));
            }
        });
    }
}
