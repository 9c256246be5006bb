/*
 * Returns android.os.Build fields about the system and device, and reads the app's version name
 * from the PackageManager; several getters are aliases of the same Build field.
 */
package com.base.common.tools.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The device's system and model, and the app's version.
 */
public class AppUtil {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceVendor() {
        return Build.MANUFACTURER;
    }

    /**
     * Returns the same value as getDeviceModel: the model, not a version.
     */
    public static String getDeviceVersion() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * The app's version name, "" when the package can't be read.
     */
    public static String getVersionName(Context ctx) {
        try {
            String name = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            // A package without a versionName yields null here, which is turned into "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
