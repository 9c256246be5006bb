/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): one self-render ad, a video ad
 * for an app. bindAdToView makes the given views report clicks and reports the exposure;
 * bindMediaView puts the video (a still picture) into the media view and plays it through.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandIn;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData {
    /** The ad's record, where the app's info readers look for the advertised app (a → c → S). */
    private final Object a = Collections.singletonMap("c", Collections.singletonMap("S", StandIn.appRecord()));
    private NativeADEventListener listener;

    public boolean isAppAd() {
        return true;
    }

    public String getTitle() {
        return StandIn.TITLE;
    }

    public String getDesc() {
        return "An ad served by the GDT stand-in";
    }

    public String getIconUrl() {
        return StandIn.IMAGE;
    }

    public String getImgUrl() {
        return StandIn.IMAGE;
    }

    public List<String> getImgList() {
        return Collections.singletonList(StandIn.IMAGE);
    }

    /** 2: a video ad. */
    public int getAdPatternType() {
        return 2;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
        }
        StandIn.post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener mediaListener) {
        mediaView.removeAllViews();
        mediaView.addView(StandIn.label(mediaView.getContext(), StandIn.TITLE));
        StandIn.post(() -> {
            mediaListener.onVideoInit();
            mediaListener.onVideoLoading();
            mediaListener.onVideoReady();
            mediaListener.onVideoLoaded(15000);
            mediaListener.onVideoStart();
            mediaListener.onVideoCompleted();
        });
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
