/*
 * Gives empty bodies to the no-ad, data-loaded, ad-loaded and ad-clicked callbacks, so a subclass
 * overrides only the ones it needs but must still supply goToNewPage itself.
 */
package com.ad.session.splash;

import com.ad.SDKAdLoader;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;

/**
 * SplashAdRequest simple implement
 */

public abstract class SimpleSplashAdRequest implements SplashAdRequest {

    @Override
    public void onNoAd(SDKAdLoader.SdkAdRequestWrapper request, String reason) {
    }

    @Override
    public void onDataLoaded(AdSdkDataInterface adData) {
    }

    @Override
    public void onAdLoaded(AdSdkViewInterface sdkView, SDKAdLoader.SdkAdRequestWrapper request) {
    }

    @Override
    public void onAdClicked(AdSdkViewInterface sdkView, SDKAdLoader.SdkAdRequestWrapper request) {
    }
}
