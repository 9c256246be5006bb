package com.ad.vendor;

import com.ad.SDKAdLoader;

/**
 * One load of a vendor SDK's ad, answered through the wrapper. Vendors call and implement the load
 * under four names; each default hands on to the next, so a call under any name reaches the one a
 * session implements.
 */
public interface SdkAdSession {

    default void requestAd(SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId, String positionId) {
        loadAd(requestWrapper, appId, positionId);
    }

    default void loadAd(SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId, String positionId) {
        load(requestWrapper, appId, positionId);
    }

    default void load(SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId, String positionId) {
        loadRewardVideo(requestWrapper, appId, positionId);
    }

    default void loadRewardVideo(SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId, String positionId) {
    }
}
