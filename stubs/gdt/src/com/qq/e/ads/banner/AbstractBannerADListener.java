/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): a banner's events.
 */
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(AdError error);

    public abstract void onADReceiv();

    public abstract void onADExposure();

    public abstract void onADClicked();
}
