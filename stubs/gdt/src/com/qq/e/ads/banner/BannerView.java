/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): a banner. It shows one ad (its
 * title), reports exposure once it is in a window and a click on it; it does not rotate ads.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

public class BannerView extends FrameLayout {
    private final String positionId;
    private AbstractBannerADListener listener;
    private boolean loaded;
    private boolean exposed;

    public BannerView(Activity activity, ADSize size, String appId, String positionId) {
        super(activity);
        this.positionId = positionId;
        setOnClickListener(v -> {
            if (loaded && listener != null) {
                listener.onADClicked();
            }
        });
    }

    /** The stand-in shows a single ad, so there is nothing to refresh. */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final String answer = StandIn.answer(positionId);
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (!StandIn.hasAd(answer)) {
                listener.onNoAD(StandIn.error(answer));
                return;
            }
            removeAllViews();
            addView(StandIn.label(getContext(), StandIn.TITLE));
            loaded = true;
            listener.onADReceiv();
            exposeIfShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        exposeIfShown();
    }

    private void exposeIfShown() {
        if (loaded && !exposed && isAttachedToWindow() && listener != null) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
