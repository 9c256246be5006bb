/*
 * Reads screen metrics from the default display's real size, which includes the system bars, and
 * forwards MAC and local IP lookups to StatsUtils. Each screen getter fills a fresh
 * DisplayMetrics, and both string forms come from getScreen.
 */
package com.base.common.tools.system;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.base.statistic.stats_own.StatsUtils;

/**
 * The device's screen and network addresses.
 */
public class AndroidUtil {

    public static String getMacAddress(Context ctx) {
        return StatsUtils.getMacAddress(ctx);
    }

    public static String getWifiIpAddress(Context ctx) {
        return StatsUtils.getLocalIp(ctx);
    }

    private static DisplayMetrics getMetrics(Context ctx) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getScreenWidth(Context ctx) {
        return getMetrics(ctx).widthPixels;
    }

    public static int getScreenHeight(Context ctx) {
        return getMetrics(ctx).heightPixels;
    }

    public static int getDensityDpi(Context ctx) {
        return getMetrics(ctx).densityDpi;
    }

    public static float getScreenWidthDp(Context ctx) {
        DisplayMetrics metrics = getMetrics(ctx);
        // Pixels divided by density, e.g. 1080 px at density 3.0 gives 360.0 dp.
        return metrics.widthPixels / metrics.density;
    }

    /**
     * The screen in pixels, "width*height".
     */
    public static String getScreen(Context ctx) {
        DisplayMetrics metrics = getMetrics(ctx);
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static String getScreenSize(Context ctx) {
        return getScreen(ctx);
    }

    public static String getScreenResolution(Context ctx) {
        return getScreen(ctx);
    }

    /**
     * The width the app's resources lay out in, in pixels.
     */
    public static int getResourceWidth(Context ctx) {
        // Unlike the other getters, this uses the resources' metrics rather than the real display
        // size. It can therefore be smaller when system bars or multi-window take part of the
        // screen.
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }
}
