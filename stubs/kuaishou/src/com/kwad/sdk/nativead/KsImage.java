/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, served by no registry): an ad image.
 */
package com.kwad.sdk.nativead;

import android.text.TextUtils;

public class KsImage {
    private final String imageUrl;

    public KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
