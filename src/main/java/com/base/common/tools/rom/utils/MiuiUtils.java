package com.base.common.tools.rom.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Xiaomi MIUI's float-window permission: the overlay app op, granted on its permission editor for this app.
 */
public class MiuiUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        RomUtils.openSettings(context, new Intent("miui.intent.action.APP_PERM_EDITOR")
                .putExtra("extra_pkgname", context.getPackageName()));
    }
}
