/*
 * Describes a self-rendering ad view: render draws it, getAdView returns it, and the listener gets
 * clicks and closes and supplies the Activity.
 */
package com.ad.config;

import android.app.Activity;
import android.view.View;

import com.ad.model.bean.ad.AdSdkInfo;

public interface AdSdkViewInterface {
    interface AdInteractiveListener {
        /**
         * 广告加载点击 Callback
         */
        void onAdClicked();

        /**
         * 关闭广告 Callback
         */
        void onAdClosed();

        Activity getActivity();
    }

    View getAdView();
    void setInteractiveListener(AdInteractiveListener listener);
    AdSdkInfo getAdInfo();
    boolean isAdValid();
    String getAdId();
    void destroy();

    void render();

}
