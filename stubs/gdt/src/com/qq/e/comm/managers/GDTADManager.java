/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): its set-up. The stand-in needs no
 * account, so set-up only checks that an app id is given.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        return context != null && !TextUtils.isEmpty(appId);
    }
}
