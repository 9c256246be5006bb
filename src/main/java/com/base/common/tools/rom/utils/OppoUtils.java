package com.base.common.tools.rom.utils;

import android.content.Context;
import android.content.Intent;

/**
 * OPPO ColorOS's float-window permission: the overlay app op, granted on its safe centre's float-window list.
 */
public class OppoUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        RomUtils.openSettings(context, new Intent().setClassName("com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
    }
}
