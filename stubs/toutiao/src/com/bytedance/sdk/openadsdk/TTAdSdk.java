/*
 * Stand-in for the Pangle (Toutiao) ad SDK (com.bytedance.sdk.openadsdk, served by no registry): its entry. The stand-in needs no account, so init sets nothing up and the ad manager
 * works without it.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
