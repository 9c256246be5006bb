/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): one express ad. render() draws
 * its title and a "Close" button; it reports exposure once rendered and in a window, a click on it
 * and a close.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.StandIn;

/**
 * Shows one express ad; unlike the real SDK, which renders the fetched ad's own content, render
 * here posts only a title label and a Close label and never reports a render failure.
 */
public class NativeExpressADView extends FrameLayout {
    private NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;
    private boolean exposed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
        setOnClickListener(v -> {
            if (rendered && this.listener != null) {
                this.listener.onADClicked(this);
            }
        });
    }

    public void render() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            removeAllViews();
            addView(StandIn.label(getContext(), StandIn.TITLE));
            TextView close = StandIn.label(getContext(), "Close");
            close.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClosed(this);
                }
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
            rendered = true;
            listener.onRenderSuccess(this);
            exposeIfShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        exposeIfShown();
    }

    private void exposeIfShown() {
        if (rendered && !exposed && isAttachedToWindow() && listener != null) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
