/*
 * Describes one loaded native ad. Its getters expose the ad's text, icon and image URLs. The bind
 * methods attach it to a view or container for a RequestType. clickAt, reportTouch and onClick
 * pass user taps on, and isAdValid, onResume and destroy cover its lifecycle.
 */
package com.ad.config;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.model.bean.ad.AdSdkInfo;

import java.util.List;

public interface AdSdkDataInterface {
    /**
     * Has the same simple name as AdSdkViewInterface.AdInteractiveListener but only a click
     * callback, so code that imports both must qualify one of them.
     */
    interface AdInteractiveListener {
        /**
         * 广告点击 Callback
         */
        void onAdClicked();
    }

    View getAdView();
    void clickAt(View v, int x, int y);
    void reportTouch(View v, MotionEvent in, MotionEvent up);
    void bindAdView(View adView, View container);
    void bindAdViewWithType(View adView, RequestType requestType);
    void bindAdViewToContainer(View adView, RequestType requestType, ViewGroup container);
    void setInteractiveListener(AdInteractiveListener listener);
    AdSdkInfo getAdInfo();
    boolean isAdValid();
    String getAdType();
    String getButtonText();
    String getImageUrl();
    String getContent();
    String getIcon();
    String getTitle();
    List<String> getImageUrls();

    SDKAdLoader.SdkAdRequestWrapper getRequestWrapper();

    ResponseAdType getResponseAdType();
    void onClick(View v);
    void onResume();
    void destroy();
}
