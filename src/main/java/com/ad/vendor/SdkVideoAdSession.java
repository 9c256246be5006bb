package com.ad.vendor;

import android.support.v4.app.FragmentActivity;

import com.ad.SDKAdLoader;

/**
 * A vendor session that plays the video it loaded. Played under four names; each default hands on
 * to the next, so a call under any name reaches the one a session implements.
 */
public interface SdkVideoAdSession extends SdkAdSession {

    default void show(FragmentActivity activity, int position, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        playVideo(activity, position, requestWrapper);
    }

    default void playVideo(FragmentActivity activity, int position, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        playRewardVideo(activity, position, requestWrapper);
    }

    default void playRewardVideo(FragmentActivity activity, int position, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        showAd(activity, position, requestWrapper);
    }

    default void showAd(FragmentActivity activity, int position, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
    }
}
