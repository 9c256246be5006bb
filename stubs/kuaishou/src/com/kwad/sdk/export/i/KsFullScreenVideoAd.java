/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, served by no registry): a full-screen video.
 */
package com.kwad.sdk.export.i;

import android.app.Activity;

public interface KsFullScreenVideoAd {
    boolean isAdEnable();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    /** The play settings are not modelled: the app passes none (null). */
    void showFullScreenVideoAd(Activity activity, Object playConfig);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedVideo();

        void onVideoPlayError(int code, int extra);
    }
}
