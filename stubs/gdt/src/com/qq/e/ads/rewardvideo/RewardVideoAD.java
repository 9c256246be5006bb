/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): a reward video. loadAD answers
 * loaded and cached (or an error); showAD plays the loaded ad once, as a sequence of events with
 * nothing drawn: shown, exposed, reward, complete, closed ("ad.stub.gdt": "click" adds a click
 * while it plays, "skip" closes it before the reward).
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.StandIn;

import java.util.Collections;

public class RewardVideoAD {
    private final String positionId;
    private final RewardVideoADListener listener;
    /** The loaded ad's record, where the app's info readers look for the advertised app (c → a → g). */
    private Object c;
    private String answer;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String positionId, RewardVideoADListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    public void loadAD() {
        final String answer = StandIn.answer(positionId);
        StandIn.post(() -> {
            if (!StandIn.hasAd(answer)) {
                listener.onError(StandIn.error(answer));
                return;
            }
            this.answer = answer;
            c = Collections.singletonMap("a", Collections.singletonMap("g", StandIn.appRecord()));
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (answer == null || shown) {
            return;
        }
        shown = true;
        StandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            if ("click".equals(answer)) {
                listener.onADClick();
            }
            if (!"skip".equals(answer)) {
                listener.onReward();
                listener.onVideoComplete();
            }
            listener.onADClose();
        });
    }
}
