/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): a splash ad. fetchAndShowIn puts
 * the ad (its title) into the container and reports it presented and exposed; it ends when it is
 * clicked, or is dismissed after five seconds or when the app's skip view is clicked.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;

public class SplashAD {
    private static final long SHOW_MS = 5000;

    private final Activity activity;
    private final View skipContainer;
    private final String positionId;
    private final SplashADListener listener;
    private boolean ended;

    public SplashAD(Activity activity, View skipContainer, String appId, String positionId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipContainer = skipContainer;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        final String answer = StandIn.answer(positionId);
        StandIn.post(() -> {
            if (!StandIn.hasAd(answer)) {
                listener.onNoAD(StandIn.error(answer));
                return;
            }
            View ad = StandIn.label(activity, StandIn.TITLE);
            ad.setOnClickListener(v -> end(true));
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (skipContainer != null) {
                skipContainer.setOnClickListener(v -> end(false));
            }
            listener.onADPresent();
            listener.onADExposure();
            StandIn.postDelayed(() -> end(false), SHOW_MS);
        });
    }

    private void end(boolean clicked) {
        if (ended) {
            return;
        }
        ended = true;
        if (clicked) {
            listener.onADClicked();
        } else {
            listener.onADDismissed();
        }
    }
}
