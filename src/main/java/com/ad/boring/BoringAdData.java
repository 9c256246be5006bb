/*
 * Adapts a single AdData to the AdSdkDataInterface used by the SDK loader, and keeps the request
 * wrapper and response type it was built with. The text and image getters read straight from the
 * AdData. Clicks and view binding hand the AdData to BoringAdDataUtil, which handles the click or
 * reports the exposure. The touch, listener, lifecycle and ad-view hooks either do nothing or
 * return null or an empty string.
 */
package com.ad.boring;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.config.AdSdkDataInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.CreativeImage;

import java.util.ArrayList;
import java.util.List;

public class BoringAdData implements AdSdkDataInterface {

  public AdData adData;

  public SDKAdLoader.SdkAdRequestWrapper requestWrapper;

  public ResponseAdType responseAdType;

  public BoringAdData(AdData model, SDKAdLoader.SdkAdRequestWrapper requestWrapper,
      ResponseAdType responseAdType) {
    this.adData = model;
    this.requestWrapper = requestWrapper;
    this.responseAdType = responseAdType;
  }

  @Override
  public boolean isAdValid() {
    // Only non-null data whose ad style equals "3", ignoring case, counts as valid; every other
    // style is rejected.
    return adData != null && "3".equalsIgnoreCase(adData.getAdStyle());
  }

  @Override
  public String getButtonText() {
    // Fixed label that does not depend on the ad data.
    return "立即查看";
  }

  @Override
  public String getImageUrl() {
    // Returns the first creative's URL, or null when the creative list is null or empty; like the
    // other getters, it assumes adData is non-null.
    if (adData.getCreatives() != null && adData.getCreatives().size() > 0) {
      return adData.getCreatives().get(0).getUrl();
    }
    return null;
  }

  @Override
  public SDKAdLoader.SdkAdRequestWrapper getRequestWrapper() {
    return requestWrapper;
  }

  @Override
  public String getContent() {
    return adData.getAdDescription();
  }

  @Override
  public String getIcon() {
    return adData.getIcon();
  }

  @Override
  public String getTitle() {
    return adData.getAdTitle();
  }

  @Override
  public List<String> getImageUrls() {
    // Copies every creative URL in order, including null ones, and returns null instead of an
    // empty list when there are no creatives.
    if (adData.getCreatives() != null && adData.getCreatives().size() > 0) {
      List<String> image = new ArrayList<>();
      for (CreativeImage ex : adData.getCreatives()) {
        image.add(ex.getUrl());
      }
      return image;
    }
    return null;
  }

  @Override
  public ResponseAdType getResponseAdType() {
    return responseAdType;
  }

  @Override
  public void onClick(View anchor) {
    BoringAdDataUtil.clickFeed(anchor.getContext(), adData);
  }

  @Override
  public void bindAdViewToContainer(View anchor, RequestType requestType, ViewGroup container) {
    // Only the exposure is reported here; requestType and container are not read.
    BoringAdDataUtil.reportExposure(anchor.getContext(), adData);
  }

  @Override
  public void bindAdView(View anchor, View container) {
    BoringAdDataUtil.reportExposure(anchor.getContext(), adData);
  }

  @Override
  public void clickAt(View anchor, int pX, int pY) {
  }

  @Override
  public void reportTouch(View anchor, MotionEvent downEvent, MotionEvent upEvent) {
  }

  @Override
  public void setInteractiveListener(AdInteractiveListener listener) {
  }

  @Override
  public View getAdView() {
    return null;
  }

  @Override
  public AdSdkInfo getAdInfo() {
    return null;
  }

  @Override
  public String getAdType() {
    return "";
  }

  @Override
  public void destroy() {
  }

  @Override
  public void onResume() {
  }

  @Override
  public void bindAdViewWithType(View anchor, RequestType requestType) {
    // Delegates with a null container, so this ends in the same exposure report as bindAdView.
    bindAdViewToContainer(anchor, requestType, null);
  }
}
