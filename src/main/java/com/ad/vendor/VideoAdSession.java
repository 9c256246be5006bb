/*
 * Declares the session type that, beyond requesting ads, can play a loaded reward video.
 */
package com.ad.vendor;

import android.support.v4.app.FragmentActivity;

import com.ad.SDKAdLoader;

public interface VideoAdSession extends AdSession {
    void playRewardVideo(FragmentActivity activity, int position, SDKAdLoader.SdkAdRequestWrapper requestWrapper);
}
