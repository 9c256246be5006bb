/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): the express (rendered) ad loader.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads express ads without the network the real SDK uses: it ignores the app id and answers each
 * load on the main looper with locally built views.
 */
public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String positionId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String appId, String positionId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        final String answer = StandIn.answer(positionId);
        StandIn.post(() -> {
            if (!StandIn.hasAd(answer)) {
                listener.onNoAD(StandIn.error(answer));
                return;
            }
            List<NativeExpressADView> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                ads.add(new NativeExpressADView(context, size, listener));
            }
            listener.onADLoaded(ads);
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);

        void onNoAD(AdError error);
    }
}
