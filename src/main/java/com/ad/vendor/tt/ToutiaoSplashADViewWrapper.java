/*
 * Wraps a Toutiao SDK splash ad as an AdSdkViewInterface. It exposes the splash view and an
 * AdSdkInfo built once, in the constructor, from the ad. render, destroy and
 * setInteractiveListener have empty bodies, so the validity check and the id depend only on the
 * stored info.
 */
package com.ad.vendor.tt;

import android.view.View;

import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class ToutiaoSplashADViewWrapper implements AdSdkViewInterface {
    public TTSplashAd splashAd;
    public final AdSdkInfo adSdkInfo;

    public ToutiaoSplashADViewWrapper(TTSplashAd splashAd){
        this.splashAd = splashAd;
        // adSdkInfo is final and set once here. A null result makes isAdValid return false and
        // getAdId return an empty string, and getAdInfo returns null.
        adSdkInfo = ReflectUtils.buildAdSdkInfo(splashAd);
    }
    @Override
    public void render() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public View getAdView() {
        return splashAd.getSplashView();
    }

    @Override
    public void setInteractiveListener(AdInteractiveListener adInteractiveListener) {

    }

    @Override
    public AdSdkInfo getAdInfo() {
        return adSdkInfo;
    }

    @Override
    public boolean isAdValid() {
        if(adSdkInfo != null){
            return adSdkInfo.isDownload();
        }
        return false;
    }

    @Override
    public String getAdId() {
        if(adSdkInfo != null){
            return adSdkInfo.getTitle();
        }
        return "";
    }
}
