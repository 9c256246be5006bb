/*
 * Wraps android.util.Log so that nothing is logged unless StatisticsManager reports logging
 * enabled.
 */
package com.raldaro.stats.lite.util;

import android.util.Log;

import com.raldaro.stats.lite.StatisticsManager;

public class LogUtil {

    /**
     * The flag is checked on every call, so switching it affects the very next message; all four
     * methods share this pattern.
     */
    public static void warn(String tag, String msg) {
        if (StatisticsManager.getInstance().isLogEnabled()) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (StatisticsManager.getInstance().isLogEnabled()) {
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (StatisticsManager.getInstance().isLogEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (StatisticsManager.getInstance().isLogEnabled()) {
            Log.d(tag, msg);
        }
    }
}
