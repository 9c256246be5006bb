/*
 * Stand-in for TMSDK (com.tmsdk, Tencent's task SDK, served by no registry): its set-up. The
 * stand-in reaches no server: a(boolean) takes the test mode, which changes nothing here, and
 * a(Application, AbsTMSConfig) succeeds when the settings name a server host.
 */
package com.tmsdk;

import android.app.Application;
import android.text.TextUtils;

public class TMSDKContext {

    public static void a(boolean testMode) {
    }

    public static boolean a(Application application, AbsTMSConfig config) {
        return application != null && config != null && !TextUtils.isEmpty(config.d());
    }
}
