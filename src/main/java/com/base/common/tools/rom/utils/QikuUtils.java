package com.base.common.tools.rom.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 360 (Qiku)'s float-window permission: the overlay app op, granted on its settings' overlay screen.
 */
public class QikuUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        RomUtils.openSettings(context, new Intent().setClassName("com.android.settings",
                "com.android.settings.Settings$OverlaySettingsActivity"));
    }
}
