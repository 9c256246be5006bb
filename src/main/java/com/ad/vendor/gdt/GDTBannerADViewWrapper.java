/*
 * Adapts a GDT BannerView to the app's AdSdkViewInterface so a loaded banner can be handed on as a
 * view. Only getAdView and destroy act on the banner. render and the listener hook do nothing, and
 * the info, validity and id queries return null or false.
 */
package com.ad.vendor.gdt;

import android.view.View;

import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.qq.e.ads.banner.BannerView;

public class GDTBannerADViewWrapper implements AdSdkViewInterface {
    public BannerView bannerView;

    public GDTBannerADViewWrapper(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public View getAdView() {
        return bannerView;
    }

    @Override
    public void render() {

    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void setInteractiveListener(AdInteractiveListener l) {

    }

    @Override
    public AdSdkInfo getAdInfo() {
        return null;
    }

    @Override
    public boolean isAdValid() {
        return false;
    }

    @Override
    public String getAdId() {
        return null;
    }
}
