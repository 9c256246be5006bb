/*
 * Holds the KuaiShouAdSdkImpl that the Kuaishou ad classes share through this base.
 */
package com.ad.vendor.ks;

public class BaseKs {

    public final KuaiShouAdSdkImpl sdk;

    public BaseKs(KuaiShouAdSdkImpl sdk) {
        this.sdk = sdk;
    }
}
