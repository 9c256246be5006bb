/*
 * Stand-in for the Pangle (Toutiao) ad SDK (com.bytedance.sdk.openadsdk, served by no registry): a banner ad (the stand-in's loader serves none).
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTBannerAd {
    View getBannerView();
}
