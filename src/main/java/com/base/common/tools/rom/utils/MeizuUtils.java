package com.base.common.tools.rom.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Meizu Flyme's float-window permission: the overlay app op, granted on its security centre's screen for this app.
 */
public class MeizuUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        RomUtils.openSettings(context, new Intent("com.meizu.safe.security.SHOW_APPSEC")
                .setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity")
                .putExtra("packageName", context.getPackageName()));
    }
}
