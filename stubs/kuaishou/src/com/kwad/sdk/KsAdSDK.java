/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, served by no registry): its entry and the ad manager. The stand-in needs no account, so init sets nothing up and
 * the ad manager works without it. Each load answers on the main looper with one ad, with no ad
 * (an empty list) or with an error: see StandInAd for the setting that steers it.
 */
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class KsAdSDK {
    private static final IAdRequestManager MANAGER = new AdRequestManager();

    public static void init(Context context, SdkConfig config) {
    }

    public static IAdRequestManager getAdManager() {
        return MANAGER;
    }

    private static class AdRequestManager implements IAdRequestManager {

        @SuppressWarnings("unchecked")
        private <T> void load(Consumer<List<T>> loaded, BiConsumer<Integer, String> failed) {
            final String answer = StandInAd.answer();
            StandInAd.post(() -> {
                if ("error".equals(answer)) {
                    failed.accept(2, "load error");
                } else if ("noad".equals(answer)) {
                    loaded.accept(Collections.emptyList());
                } else {
                    loaded.accept(Collections.singletonList((T) new StandInAd(answer)));
                }
            });
        }

        @Override
        public void loadNativeAd(AdScene scene, NativeAdListener listener) {
            load(listener::onNativeAdLoad, listener::onError);
        }

        @Override
        public void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener) {
            load(listener::onRewardVideoAdLoad, listener::onError);
        }

        @Override
        public void loadFullScreenVideoAd(AdScene scene, FullScreenVideoAdListener listener) {
            load(listener::onFullScreenVideoAdLoad, listener::onError);
        }
    }
}
