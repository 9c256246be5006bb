package com.ad.session.video;

import com.ad.SDKAdLoader;

/**
 * A video request, told also when the video's page closes.
 */
public interface VideoAdRequest extends SDKAdLoader.SdkAdRequest {
    void onVideoPageClose();
}
