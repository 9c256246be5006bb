/*
 * Stands in as the ad data of a video request. The video has no view of its own, so every view,
 * binding, click and touch method does nothing, and the text and image getters give null or an
 * empty string. What it carries is the wrapper of the request it answers, and VIDEO as its
 * response type, so the loader can tell it apart and show that request's video.
 */
package com.ad.model.bean.ad;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.config.AdSdkDataInterface;

import java.util.List;

/**
 * The "loaded" answer of a video request, which shows no view of its own: it carries only the
 * request it answers, so the loader can show the video of that request.
 */
public class FakeAdSdkData implements AdSdkDataInterface {
    /**
     * Set once at construction; it is the only state this object holds.
     */
    public final SDKAdLoader.SdkAdRequestWrapper requestWrapper;

    public FakeAdSdkData(SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        this.requestWrapper = requestWrapper;
    }

    @Override public SDKAdLoader.SdkAdRequestWrapper getRequestWrapper() { return requestWrapper; }
    @Override public View getAdView() { return null; }
    @Override public void clickAt(View v, int x, int y) {}
    @Override public void reportTouch(View v, MotionEvent in, MotionEvent up) {}
    @Override public void bindAdView(View adView, View container) {}
    @Override public void bindAdViewWithType(View adView, RequestType requestType) {}
    @Override public void bindAdViewToContainer(View adView, RequestType requestType, ViewGroup container) {}
    @Override public void setInteractiveListener(AdInteractiveListener listener) {}
    @Override public AdSdkInfo getAdInfo() { return null; }
    /**
     * Always reports valid, since no vendor ad stands behind it that could expire.
     */
    @Override public boolean isAdValid() { return true; }
    @Override public String getAdType() { return ""; }
    @Override public String getButtonText() { return ""; }
    @Override public String getImageUrl() { return null; }
    @Override public String getContent() { return null; }
    @Override public String getIcon() { return null; }
    @Override public String getTitle() { return null; }
    @Override public List<String> getImageUrls() { return null; }
    /**
     * The one answer that is not empty, and the one a caller can use to tell this object from real
     * ad data.
     */
    @Override public ResponseAdType getResponseAdType() { return ResponseAdType.VIDEO; }
    @Override public void onClick(View v) {}
    @Override public void onResume() {}
    @Override public void destroy() {}
}
