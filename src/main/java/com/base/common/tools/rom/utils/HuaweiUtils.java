package com.base.common.tools.rom.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Huawei EMUI's float-window permission: the overlay app op, granted on its system manager's float-window screen.
 */
public class HuaweiUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        RomUtils.openSettings(context, new Intent().setClassName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
    }
}
