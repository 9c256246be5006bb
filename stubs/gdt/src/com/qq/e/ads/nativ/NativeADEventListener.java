/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): a bound self-render ad's events.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADClicked();

    void onADError(AdError error);

    void onADExposed();

    void onADStatusChanged();
}
