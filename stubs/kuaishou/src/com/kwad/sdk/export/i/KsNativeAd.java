/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, served by no registry): a native ad, drawn by the app.
 */
package com.kwad.sdk.export.i;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.nativead.KsAppDownloadListener;
import com.kwad.sdk.nativead.KsImage;

import java.util.List;

public interface KsNativeAd {
    String getAppName();

    String getAdDescription();

    String getActionDescription();

    String getAppIconUrl();

    List<KsImage> getImageList();

    /** 0: text and image, 1: video, 2: one big image, 3: three images. */
    int getMaterialType();

    /** 1: an app to download. */
    int getInteractionType();

    View getVideoView(Context context, boolean autoPlayMuted);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    void setDownloadListener(KsAppDownloadListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
