/*
 * Base class that gives subclasses such as GdtBaseReward the shared GDTAdSdkImpl.
 */
package com.ad.vendor.gdt;

public class BaseGdt {
    public final GDTAdSdkImpl impl;

    public BaseGdt(GDTAdSdkImpl impl) {
        this.impl = impl;
    }
}
