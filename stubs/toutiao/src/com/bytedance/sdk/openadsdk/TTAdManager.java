/*
 * Stand-in for the Pangle (Toutiao) ad SDK (com.bytedance.sdk.openadsdk, served by no registry): the ad manager and its loader. Each load answers on the main looper with the ads the slot
 * asks for, or with an error: see StandInAd for the setting that steers it.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new AdNative(context);
    }

    private static class AdNative implements TTAdNative {
        private final Context context;

        AdNative(Context context) {
            this.context = context;
        }

        private void load(AdSlot slot, Consumer<String> loaded, BiConsumer<Integer, String> failed) {
            final String answer = StandInAd.answer(slot.codeId);
            StandInAd.post(() -> {
                if ("noad".equals(answer)) {
                    failed.accept(1, "no ad");
                } else if ("error".equals(answer)) {
                    failed.accept(2, "load error");
                } else {
                    loaded.accept(answer);
                }
            });
        }

        @SuppressWarnings("unchecked")
        private <T> List<T> ads(AdSlot slot, String answer) {
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(slot.adCount, 1); i++) {
                ads.add((T) new StandInAd(context, slot, answer));
            }
            return ads;
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            load(slot, answer -> listener.onFeedAdLoad(ads(slot, answer)), listener::onError);
        }

        @Override
        public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
            load(slot, answer -> listener.onNativeAdLoad(ads(slot, answer)), listener::onError);
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            load(slot, answer -> listener.onNativeExpressAdLoad(ads(slot, answer)), listener::onError);
        }

        /**
         * The stub ignores timeoutMs and never calls onTimeout, unlike the Pangle SDK, which
         * reports onTimeout when a splash does not load within that time.
         */
        @Override
        public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
            load(slot, answer -> {
                StandInAd ad = new StandInAd(context, slot, answer);
                listener.onSplashAdLoad(ad);
                ad.startSplash();
            }, listener::onError);
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            load(slot, answer -> {
                listener.onRewardVideoAdLoad(new StandInAd(context, slot, answer));
                listener.onRewardVideoCached();
            }, listener::onError);
        }
    }
}
