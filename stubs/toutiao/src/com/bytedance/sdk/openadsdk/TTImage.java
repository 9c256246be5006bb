/*
 * Stand-in for the Pangle (Toutiao) ad SDK (com.bytedance.sdk.openadsdk, served by no registry): an ad image.
 */
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
