/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, served by no registry): one loaded ad, in
 * whichever format it was loaded (reward video, full-screen video, native), advertising an app to
 * download; and the stand-in's helpers. A video plays once, as a sequence of events with nothing
 * drawn; a native ad's video view shows its title.
 * The system property "ad.stub.kuaishou" steers what a load answers: "ok" (the default: an ad),
 * "noad" (no ad: an empty list) or "error"; "skip" gives a video that the viewer skips (closes
 * before its end) and "click" one that the viewer clicks while it plays. Every callback is posted
 * on the main looper.
 */
package com.kwad.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.nativead.KsAppDownloadListener;
import com.kwad.sdk.nativead.KsImage;

import java.util.Collections;
import java.util.List;

final class StandInAd implements KsRewardVideoAd, KsFullScreenVideoAd, KsNativeAd {
    static final String TITLE = "Kuaishou stand-in ad";
    /** A 1x1 orange image, so that nothing is fetched. */
    static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP42sUOAAP+AYdY08EZAAAAAElFTkSuQmCC";

    /** The ad's record, where the app's info reader looks for the advertised app. */
    private final Record b = new Record();
    private final String answer;
    private boolean played;
    private RewardAdInteractionListener rewardListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;

    StandInAd(String answer) {
        this.answer = answer;
    }

    static String answer() {
        return System.getProperty("ad.stub.kuaishou", "ok");
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The record's parts: the advertised app and how it is reached. */
    public static class Record {
        private final App adBaseInfo = new App();
        private final App adConversionInfo = adBaseInfo;
    }

    public static class App {
        public String appName = "Kuaishou stand-in app";
        public String appPackageName = "stub.kuaishou.app";
        private final String appDownloadUrl = "";
        private final String h5Url = "";
        private final String deeplinkUrl = "";
    }

    @Override
    public boolean isAdEnable() {
        return !played;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity, Object playConfig) {
        if (played) {
            return;
        }
        played = true;
        post(() -> {
            RewardAdInteractionListener listener = rewardListener;
            if (listener == null) {
                return;
            }
            listener.onVideoPlayStart();
            if ("click".equals(answer)) {
                listener.onAdClicked();
            }
            if (!"skip".equals(answer)) {
                listener.onRewardVerify();
                listener.onVideoPlayEnd();
            }
            listener.onPageDismiss();
        });
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, Object playConfig) {
        if (played) {
            return;
        }
        played = true;
        post(() -> {
            FullScreenVideoAdInteractionListener listener = fullScreenListener;
            if (listener == null) {
                return;
            }
            listener.onVideoPlayStart();
            if ("click".equals(answer)) {
                listener.onAdClicked();
            }
            if ("skip".equals(answer)) {
                listener.onSkippedVideo();
            } else {
                listener.onVideoPlayEnd();
            }
            listener.onPageDismiss();
        });
    }

    @Override
    public String getAppName() {
        return b.adBaseInfo.appName;
    }

    @Override
    public String getAdDescription() {
        return TITLE;
    }

    @Override
    public String getActionDescription() {
        return "Download";
    }

    @Override
    public String getAppIconUrl() {
        return IMAGE;
    }

    @Override
    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(IMAGE));
    }

    @Override
    public int getMaterialType() {
        return 1;
    }

    @Override
    public int getInteractionType() {
        return 1;
    }

    /** The video is a still picture: the ad's title. */
    @Override
    public View getVideoView(Context context, boolean autoPlayMuted) {
        TextView view = new TextView(context);
        view.setText(TITLE);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xfff58a07);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        post(() -> listener.onAdShow(this));
    }

    /** The stand-in downloads nothing: the listener only hears that no download runs. */
    @Override
    public void setDownloadListener(KsAppDownloadListener listener) {
        listener.onIdle();
    }
}
