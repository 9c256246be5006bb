/*
 * Base for Toutiao helpers, giving each subclass the shared SDK implementation object.
 */
package com.ad.vendor.tt;

public class BaseTT {
    public final ToutiaoAdAdkImpl impl;

    public BaseTT(ToutiaoAdAdkImpl impl) {
        this.impl = impl;
    }
}
