/*
 * Wraps a Toutiao native express ad for the app's ad view interface, forwarding render, destroy
 * and view lookup to the SDK ad. Its AdSdkInfo comes from the request's ad data when the wrapper
 * is built, not from the ad. setInteractiveListener stores the listener and registers a dislike
 * callback. That callback reads the stored field when it fires and reports a close through the
 * listener held at that moment.
 */
package com.ad.vendor.tt;

import android.view.View;

import com.ad.AdBlackListService;
import com.ad.SDKAdLoader;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ToutiaoExpressADViewWrapper implements AdSdkViewInterface {
    public TTNativeExpressAd expressAd;
    public AdInteractiveListener interactiveListener;
    public SDKAdLoader.SdkAdRequestWrapper requestWrapper;
    public AdSdkInfo  adSdkInfo;

    /**
     * requestWrapper, extras and adData are each checked for null. If any is missing, adSdkInfo
     * stays null and getAdId falls back to AdBlackListService.getAppName for the ad.
     */
    public ToutiaoExpressADViewWrapper(TTNativeExpressAd expressAd, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        this.expressAd = expressAd;
        this.requestWrapper = requestWrapper;
        if(requestWrapper != null){
            if(requestWrapper.extras != null){
                if(requestWrapper.extras.adData != null){
                    adSdkInfo = requestWrapper.extras.adData.getAdSdkInfo();
                }
            }
        }
    }

    @Override
    public void render() {
        expressAd.render();
    }

    @Override
    public void destroy() {
        expressAd.destroy();
    }

    @Override
    public View getAdView() {
        return expressAd.getExpressAdView();
    }

    @Override
    public void setInteractiveListener(AdInteractiveListener interactiveListener) {
        this.interactiveListener = interactiveListener;
        // An exception from any SDK call here is caught and dropped, after the field has already
        // been assigned.
        try {
            // Passing null clears both the express interaction listener and the dislike callback
            // on the SDK ad.
            if(interactiveListener == null){
                expressAd.setExpressInteractionListener(null);
                expressAd.setDislikeCallback(null,null);
            }else {
                ///点击关闭
                if(interactiveListener.getActivity() != null){
                    // The dislike callback needs the listener's Activity. With no Activity, no
                    // dislike callback is registered and any earlier one is left as it was.
                    expressAd.setDislikeCallback(interactiveListener.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int i, String s) {
                            // getInteractiveListener is read when the user picks a dislike option,
                            // so a listener replaced after registration is the one told of the
                            // close.
                            if(getInteractiveListener() != null){
                                getInteractiveListener().onAdClosed();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        }catch (Exception e){}
    }

    public AdInteractiveListener getInteractiveListener(){
        return interactiveListener;
    }

    @Override
    public AdSdkInfo getAdInfo() {
        return adSdkInfo;
    }

    @Override
    public boolean isAdValid() {
        // Returns true only when the SDK ad's interaction type equals 4. adSdkInfo is not
        // consulted.
        return expressAd.getInteractionType() == 4;
    }

    @Override
    public String getAdId() {
        if(adSdkInfo != null){
            return adSdkInfo.getTitle();
        }
        // With no AdSdkInfo, the id is the app name that AdBlackListService derives from the
        // express ad.
        return AdBlackListService.getAppName(expressAd);
    }
}
