package com.base.common.tools.rom.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Vivo Funtouch's float-window permission: the overlay app op, granted on its i Manager's float-window screen.
 */
public class VivoUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        RomUtils.openSettings(context, new Intent().setClassName("com.iqoo.secure",
                "com.iqoo.secure.ui.phoneoptimize.FloatWindowManager"));
    }
}
