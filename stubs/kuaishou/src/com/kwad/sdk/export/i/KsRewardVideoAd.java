/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, served by no registry): a reward video.
 */
package com.kwad.sdk.export.i;

import android.app.Activity;

public interface KsRewardVideoAd {
    boolean isAdEnable();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    /** The play settings are not modelled: the app passes none (null). */
    void showRewardVideoAd(Activity activity, Object playConfig);

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onRewardVerify();
    }
}
