/*
 * Loads a Toutiao splash ad, passing a timeout value of 6000 to loadSplashAd. It places the ad's
 * view into the container layout from the request extras and reports the ad to the request wrapper
 * inside a ToutiaoSplashADViewWrapper. An SDK error and a timeout both end in onNoAd. After a
 * successful load, an interaction listener reports clicks and shows through AdStatistic. When the
 * ad is skipped or its time runs out, that listener sends the splash request on to its next page.
 */
package com.ad.vendor.tt;

import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.session.splash.SplashAdRequest;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.base.statistic.stats_own.AdStatistic;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TtSplashSession extends BaseTT implements SdkAdSession {
    public TtSplashSession(ToutiaoAdAdkImpl impl) {
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId, String positionId) {
        // A null context ends the call before any SDK request, and no callback is made to
        // requestWrapper.
        if (impl.context == null) {
            return;
        }
        // positionId becomes the SDK code id; the slot asks for a 1080 by 1920 image and allows
        // deep links.
        TTAdSdk.getAdManager().createAdNative(impl.context).loadSplashAd(new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build(), new TTAdNative.SplashAdListener() {
                    @Override
                    @MainThread
                    public void onError(int i, String s) {
                        Logger.logDebug("SDKAdLoader_Toutiao", "onAdFailed error  code = " + i + " message = " + s);
                        requestWrapper.onNoAd(requestWrapper, s);
                    }

                    @Override
                    @MainThread
                    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                        Logger.logDebug("SDKAdLoader_Toutiao", "onSplashAdLoad ad = " + ttSplashAd);
                        if (ttSplashAd != null) {
                            // extras.layout and its layout params must be non-null. The layout's
                            // height is set to MATCH_PARENT before the splash view is added to it.
                            ViewGroup.LayoutParams layoutParams = requestWrapper.extras.layout.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            requestWrapper.extras.layout.setLayoutParams(layoutParams);
                            requestWrapper.extras.layout.addView(ttSplashAd.getSplashView());
                            ToutiaoSplashADViewWrapper wrapper = new ToutiaoSplashADViewWrapper(ttSplashAd);
                            // onAdLoaded is called once the splash view is already attached.
                            // extras.secondLayout is hidden only after onAdLoaded returns.
                            requestWrapper.onAdLoaded(wrapper, requestWrapper);
                            requestWrapper.extras.secondLayout.setVisibility(View.GONE);
                        }
                        if (ttSplashAd == null) {
                            return;
                        }
                        // ttSplashAd is non-null here, since a null ad returns above.
                        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int i) {
                                Logger.logDebug("SDKAdLoader_Toutiao","onAdClicked");
                                // A click passes null as the ad to onAdClicked. It then reports an
                                // adclick event tagged with the splash request type, the vendor
                                // name prefixed with sdk_, the request id and the position id, and
                                // finally deletes old notification channels.
                                requestWrapper.onAdClicked(null, requestWrapper);
                                new AdStatistic.Builder("adclick").
                                        requestType(RequestType.SPLASH_SCREEN.value()).
                                        source("sdk_" + requestWrapper.vendor.name).
                                        requestId(requestWrapper.requestId).
                                        positionId(requestWrapper.getPositionId()).
                                        build().report();
                                ToutiaoAdSdkData.deleteOldChannels(impl.notificationManager);
                            }

                            @Override
                            public void onAdShow(View view, int i) {
                                Logger.logDebug("SDKAdLoader_Toutiao","onAdShow");
                                // A show reports an adinview event with the same fields as the
                                // click event; the request wrapper gets no show callback here.
                                new AdStatistic.Builder("adinview").
                                        requestType(RequestType.SPLASH_SCREEN.value()).
                                        source("sdk_" + requestWrapper.vendor.name).
                                        requestId(requestWrapper.requestId).
                                        positionId(requestWrapper.getPositionId()).
                                        build().report();
                            }

                            @Override
                            public void onAdSkip() {
                                Logger.logDebug("SDKAdLoader_Toutiao","onAdSkip");
                                // Skip and time-over are handled the same way. goToNewPage runs
                                // only when the request's callback is a SplashAdRequest; any other
                                // callback type gets nothing.
                                if (requestWrapper.callback instanceof SplashAdRequest) {
                                    ((SplashAdRequest)requestWrapper.callback).goToNewPage();
                                }
                            }

                            @Override
                            public void onAdTimeOver() {
                                Logger.logDebug("SDKAdLoader_Toutiao","onAdTimeOver");
                                if (requestWrapper.callback instanceof SplashAdRequest) {
                                    ((SplashAdRequest)requestWrapper.callback).goToNewPage();
                                }
                            }
                        });
                    }

                    @Override
                    @MainThread
                    public void onTimeout() {
                        Logger.logDebug("SDKAdLoader_Toutiao", "onAdFailed onTimeout = ");
                        // A timeout is reported as no ad, with "onTimeout" as the reason.
                        requestWrapper.onNoAd(requestWrapper, "onTimeout");
                    }
                }, 6000);
    }
}
