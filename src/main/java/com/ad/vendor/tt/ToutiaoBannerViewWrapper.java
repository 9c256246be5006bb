/*
 * Wraps a Toutiao SDK banner ad as an AdSdkViewInterface. It supplies the ad's banner view and an
 * AdSdkInfo built once, in the constructor, from the ad. render, destroy and
 * setInteractiveListener have empty bodies, so the validity check and the id come only from that
 * stored info.
 */
package com.ad.vendor.tt;

import android.view.View;

import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.bytedance.sdk.openadsdk.TTBannerAd;

public class ToutiaoBannerViewWrapper implements AdSdkViewInterface {
    public TTBannerAd bannerAd;
    public final AdSdkInfo adSdkInfo;

    public ToutiaoBannerViewWrapper(TTBannerAd ttBannerAd){
        this.bannerAd = ttBannerAd;
        // adSdkInfo is final and taken from ReflectUtils.buildAdSdkInfo here, so getAdInfo,
        // isAdValid and getAdId all read this one value. If it is null, isAdValid returns false
        // and getAdId returns an empty string.
        adSdkInfo = ReflectUtils.buildAdSdkInfo(bannerAd);
    }

    @Override
    public View getAdView() {
        return bannerAd.getBannerView();
    }

    @Override
    public void render() {

    }

    @Override
    public void destroy() {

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
