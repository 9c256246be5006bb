/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): what a self-render ad load answers.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
