package com.base.common.tools.rom.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import com.base.common.tools.system.RomUtil;

/**
 * Which ROM the device runs, from RomUtil's detection. Primary ROMs are the big vendors' own
 * (MIUI, EMUI, ColorOS, Funtouch), told by their version property; secondary ones are the
 * others RomUtil knows (Flyme, Smartisan).
 */
public class RomUtils {

    public static boolean isPrimaryRom() {
        return RomUtil.isRom(RomUtil.ROM_MIUI) || RomUtil.isRom(RomUtil.ROM_HUAWEI)
                || RomUtil.isRom(RomUtil.ROM_OPPO) || RomUtil.isRom(RomUtil.ROM_VIVO);
    }

    public static boolean isSecondaryRom() {
        return RomUtil.isRom(RomUtil.ROM_FLYME) || RomUtil.isRom(RomUtil.ROM_SMARTISAN);
    }

    /**
     * The ROM's name and version, e.g. "MIUI V12".
     */
    public static String getPrimaryRomInfo() {
        return RomUtil.cachedRom + " " + RomUtil.cachedRomVersion;
    }

    public static String getSecondaryRomInfo() {
        return RomUtil.cachedRom + " " + RomUtil.cachedRomVersion;
    }

    public static boolean isMiuiRom() {
        return RomUtil.isRom(RomUtil.ROM_MIUI);
    }

    public static boolean isHuaweiRom() {
        return RomUtil.isRom(RomUtil.ROM_HUAWEI);
    }

    public static boolean isOppoRom() {
        return RomUtil.isRom(RomUtil.ROM_OPPO);
    }

    public static boolean isVivoRom() {
        return RomUtil.isRom(RomUtil.ROM_VIVO);
    }

    public static boolean isMeizuRom() {
        return RomUtil.isFlyme();
    }

    public static boolean is360Rom() {
        return RomUtil.isQiku();
    }

    /**
     * Whether this app's overlay app op (OP_SYSTEM_ALERT_WINDOW, 24) is allowed: where the vendor
     * ROMs keep the float-window permission. False when it can't be read.
     */
    static boolean checkOverlayOp(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Object mode = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(manager, 24, Process.myUid(), context.getPackageName());
            return (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e("RomUtils", "overlay op not readable", e);
            return false;
        }
    }

    /**
     * Opens the vendor's permission screen, or this app's details screen where the ROM lacks it.
     */
    static void openSettings(Context context, Intent vendorScreen) {
        Intent intent = context.getPackageManager().resolveActivity(vendorScreen, 0) != null ? vendorScreen
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
