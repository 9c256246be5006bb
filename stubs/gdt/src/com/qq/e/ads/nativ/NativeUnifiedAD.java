/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): the self-render ad loader. Its
 * ads are video ads; the video is a still picture, so the play settings change nothing.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String positionId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String positionId, NativeADUnifiedListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(final int count) {
        final String answer = StandIn.answer(positionId);
        StandIn.post(() -> {
            if (!StandIn.hasAd(answer)) {
                listener.onNoAD(StandIn.error(answer));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                ads.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(ads);
        });
    }
}
