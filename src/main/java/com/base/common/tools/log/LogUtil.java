/*
 * Logs any object under the tag LogUtil via String.valueOf, so null prints as "null".
 */
package com.base.common.tools.log;

import android.util.Log;

/**
 * Logcat output of the tools classes.
 */
public class LogUtil {

    public static final String TAG = "LogUtil";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
