/*
 * Stand-in for the Pangle (Toutiao) ad SDK (com.bytedance.sdk.openadsdk, served by no registry):
 * one loaded ad, in whichever format it was loaded (reward video, native or feed, express,
 * splash), advertising an app to download; and the stand-in's helpers. Its view shows the title
 * and a "Close" button (an express ad's dislike, a splash's skip).
 * The system property "ad.stub.toutiao" steers what a load answers: "ok" (the default: an ad),
 * "noad" or "error"; "skip" gives a reward video that the viewer skips and "click" one that the
 * viewer clicks while it plays. A load for an empty code id is an error. Every callback is posted
 * on the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

final class StandInAd implements TTRewardVideoAd, TTFeedAd, TTNativeExpressAd, TTSplashAd {
    static final String TITLE = "Pangle stand-in ad";
    /** A 1x1 red image, so that nothing is fetched. */
    static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGO4aaINAAMiATm+90FAAAAAAElFTkSuQmCC";
    private static final long SPLASH_MS = 5000;

    /** The advertised app, the record ReflectAdUtils reads. */
    private final HashMap<String, String> appInfo = new HashMap<>();
    private final Context context;
    private final AdSlot slot;
    private final String answer;
    private View view;
    /** A reward video played, or a splash over: each happens once. */
    private boolean done;
    private RewardAdInteractionListener rewardListener;
    private ExpressAdInteractionListener expressListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTSplashAd.AdInteractionListener splashListener;

    StandInAd(Context context, AdSlot slot, String answer) {
        this.context = context;
        this.slot = slot;
        this.answer = answer;
        appInfo.put("key_app_name", "Pangle stand-in app");
        appInfo.put("key_package", "stub.toutiao.app");
        appInfo.put("key_url", "");
    }

    static String answer(String codeId) {
        return TextUtils.isEmpty(codeId) ? "error" : System.getProperty("ad.stub.toutiao", "ok");
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Runs the task once the view is in a window. */
    static void whenShown(View view, final Runnable task) {
        if (view.isAttachedToWindow()) {
            post(task);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private TextView label(String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0xffd9342b);
        label.setGravity(Gravity.CENTER);
        label.setPadding(24, 24, 24, 24);
        return label;
    }

    private View view() {
        if (view == null) {
            FrameLayout frame = new FrameLayout(context);
            frame.addView(label(TITLE), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView close = label("Close");
            close.setOnClickListener(v -> close());
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            frame.setOnClickListener(this::click);
            view = frame;
        }
        return view;
    }

    private void click(View v) {
        if (expressListener != null) {
            expressListener.onAdClicked(v, getInteractionType());
        }
        if (splashListener != null) {
            splashListener.onAdClicked(v, getInteractionType());
        }
    }

    private void close() {
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, "Close");
        }
        endSplash(true);
    }

    @Override
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    /** 5: a video ad; its video is a still picture. */
    @Override
    public int getImageMode() {
        return 5;
    }

    @Override
    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(IMAGE));
    }

    @Override
    public TTImage getIcon() {
        return new TTImage(IMAGE);
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    public String getDescription() {
        return "An ad served by the Pangle stand-in";
    }

    @Override
    public View getAdView() {
        return view();
    }

    @Override
    public View getExpressAdView() {
        return view();
    }

    @Override
    public View getSplashView() {
        return view();
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View clickView, TTNativeAd.AdInteractionListener listener) {
        clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
        whenShown(container, () -> listener.onAdShow(this));
    }

    /** The stand-in downloads nothing: the listener only hears that no download runs. */
    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        listener.onIdle();
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    @Override
    public void render() {
        post(() -> {
            if (expressListener == null) {
                return;
            }
            final View v = view();
            expressListener.onRenderSuccess(v, slot.expressWidthDp, slot.expressHeightDp);
            whenShown(v, () -> {
                if (expressListener != null) {
                    expressListener.onAdShow(v, getInteractionType());
                }
            });
        });
    }

    @Override
    public void destroy() {
        expressListener = null;
        dislikeCallback = null;
    }

    @Override
    public void setSplashInteractionListener(TTSplashAd.AdInteractionListener listener) {
        splashListener = listener;
    }

    /** A loaded splash reports its show once in a window and is over after five seconds. */
    void startSplash() {
        whenShown(view(), () -> {
            if (splashListener != null) {
                splashListener.onAdShow(view, getInteractionType());
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> endSplash(false), SPLASH_MS);
        });
    }

    private void endSplash(boolean skipped) {
        if (splashListener == null || done) {
            return;
        }
        done = true;
        if (skipped) {
            splashListener.onAdSkip();
        } else {
            splashListener.onAdTimeOver();
        }
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    /** Plays the video once, as a sequence of events with nothing drawn. */
    @Override
    public void showRewardVideoAd(Activity activity) {
        if (done) {
            return;
        }
        done = true;
        post(() -> {
            RewardAdInteractionListener listener = rewardListener;
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            if ("click".equals(answer)) {
                listener.onAdVideoBarClick();
            }
            if ("skip".equals(answer)) {
                listener.onSkippedVideo();
            } else {
                listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
                listener.onVideoComplete();
            }
            listener.onAdClose();
        });
    }
}
