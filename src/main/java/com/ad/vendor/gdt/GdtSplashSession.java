/*
 * Fetches and shows a GDT splash ad in one step, inside a layout supplied by the request extras.
 * loadAd needs an Activity context and non-null extras. The listener maps presentation to
 * onAdLoaded plus an exposure statistic, and clicks to onAdClicked plus a click statistic and
 * channel cleanup. Failures go to onNoAd. On both click and dismissal, a SplashAdRequest callback
 * is asked to move on to the next page.
 */
package com.ad.vendor.gdt;

import android.app.Activity;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.session.splash.SplashAdRequest;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.base.statistic.stats_own.AdStatistic;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashSession extends BaseGdt implements SdkAdSession {

    public GdtSplashSession(GDTAdSdkImpl impl) {
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId, String adPositionId) {
        // In this case it returns silently: the wrapper receives neither onAdLoaded nor onNoAd.
        if(impl.context == null || !(impl.context instanceof Activity) || requestWrapper.extras == null) {
            return;
        }
        Logger.debug("SDKAdLoader_GDT", "SPLASH_SCREEN start load");
        // The SDK is given extras.secondLayout here, while extras.layout is used later as the
        // container passed to fetchAndShowIn.
        SplashAD splashAd = new SplashAD((Activity) impl.context, requestWrapper.extras.secondLayout, appId,
                adPositionId,
                new SplashADListener() {
                    @Override
                    public void onADClicked() {
                        Logger.debug("SDKAdLoader_GDT", "SPLASH_SCREEN onADClicked");
                        // No ad wrapper object is built for splash ads, so onAdClicked and
                        // onAdLoaded both receive null as the ad.
                        requestWrapper.onAdClicked(null, requestWrapper);
                        new AdStatistic.Builder("adclick")
                                .setRequestType(RequestType.SPLASH_SCREEN.value())
                                .setSession("sdk_" + requestWrapper.vendor.name)
                                .setRequestId(requestWrapper.requestId)
                                .setContent(requestWrapper.getPositionId())
                                .build().collect();
                        GDTAdSdkData.deleteChannelDelayed(impl.notificationManager);

                        // Only a SplashAdRequest callback gets navigation; any other callback type
                        // is left on the current page.
                        if(requestWrapper.callback instanceof SplashAdRequest) {
                            ((SplashAdRequest) requestWrapper.callback).goToNewPage();
                        }
                    }

                    @Override
                    public void onADDismissed() {
                        Logger.debug("SDKAdLoader_GDT", "SPLASH_SCREEN onADDismissed");
                        if(requestWrapper.callback instanceof SplashAdRequest) {
                            ((SplashAdRequest) requestWrapper.callback).goToNewPage();
                        }
                    }

                    @Override
                    public void onADExposure() {
                        Logger.debug("SDKAdLoader_GDT", "SPLASH_SCREEN onADExposure");
                    }

                    @Override
                    public void onADPresent() {
                        Logger.debug("SDKAdLoader_GDT", "SPLASH_SCREEN onADPresent");
                        // Success is reported when the ad is presented rather than on a separate
                        // load event, because fetchAndShowIn loads and shows together. The
                        // exposure statistic is recorded here, while onADExposure only logs.
                        requestWrapper.onAdLoaded(null, requestWrapper);
                        new AdStatistic.Builder("adinview")
                                .setRequestType(RequestType.SPLASH_SCREEN.value())
                                .setSession("sdk_" + requestWrapper.vendor.name)
                                .setRequestId(requestWrapper.requestId)
                                .setContent(requestWrapper.getPositionId())
                                .build().collect();
                    }

                    @Override
                    public void onADTick(long arg0) {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Logger.debug("SDKAdLoader_GDT", "SPLASH_SCREEN onNoAD adError = " + adError + "error code "
                                + (adError != null ? adError.getErrorCode() : "unkown"));
                        // Uses "unkown" as the reason when the SDK passes a null error.
                        requestWrapper.onNoAd(requestWrapper, adError != null ? adError.getErrorMsg() : "unkown");
                    }
                }, 0);

        // Starts the fetch and renders the ad into extras.layout; the outcome arrives through the
        // listener.
        splashAd.fetchAndShowIn(requestWrapper.extras.layout);
    }

}
