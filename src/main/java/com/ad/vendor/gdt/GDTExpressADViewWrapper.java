/*
 * Adapts a GDT NativeExpressADView to AdSdkViewInterface. Unlike the banner wrapper, render
 * forwards to the view's own render, and destroy releases the view when present. The listener hook
 * is empty, and the info, validity and id queries return null or false.
 */
package com.ad.vendor.gdt;

import android.view.View;

import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.qq.e.ads.nativ.NativeExpressADView;

public class GDTExpressADViewWrapper implements AdSdkViewInterface {
    public NativeExpressADView expressView;

    public GDTExpressADViewWrapper(NativeExpressADView expressView) {
        this.expressView = expressView;
    }

    @Override
    public View getAdView() {
        return expressView;
    }

    /**
     * Unlike destroy, this does not check expressView for null first.
     */
    @Override
    public void render() {
        expressView.render();
    }

    @Override
    public void destroy() {
        if (expressView != null) {
            expressView.destroy();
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
