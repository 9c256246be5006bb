/*
 * Stand-in for the Pangle (Toutiao) ad SDK (com.bytedance.sdk.openadsdk, served by no registry): an interstitial ad (the stand-in's loader serves none).
 */
package com.bytedance.sdk.openadsdk;

public interface TTInteractionAd {
    int getInteractionType();
}
