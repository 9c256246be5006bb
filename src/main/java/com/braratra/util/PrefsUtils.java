/*
 * Typed get/put wrappers over the app's default SharedPreferences, so every key written here
 * shares one file with any other code that uses the default preferences. Each getter returns the
 * caller's default when the context is null or the key is null or empty, and each setter then does
 * nothing. Writes go through apply(), so they are visible in memory at once and saved to disk
 * asynchronously.
 */
package com.braratra.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefsUtils {

    public static boolean getBoolean3(Context context, String key, boolean defaultValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        SharedPreferences preferences = getSharedPreferences(context);
        // SharedPreferences throws ClassCastException if the key holds a value of another type;
        // that exception is not caught here.
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean3(Context context, String key, boolean value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        // Each put opens its own editor and applies a single value, so several puts are not
        // grouped into one write.
        getEditor(context).putBoolean(key, value).apply();
    }

    public static int getInt3(Context context, String key, int defaultValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getInt(key, defaultValue);
    }

    public static void putInt3(Context context, String key, int value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        getEditor(context).putInt(key, value).apply();
    }

    public static long getLong3(Context context, String key, long defaultValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getLong(key, defaultValue);
    }

    public static void putLong3(Context context, String key, long value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        getEditor(context).putLong(key, value).apply();
    }

    /**
     * A null default is allowed, and UserUtils relies on it to tell "nothing stored" apart.
     */
    public static String getString3(Context context, String key, String defaultValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    public static void putString3(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        // Writing "" stores an empty string rather than removing the key; UserUtils.signOut
        // depends on readers treating empty as absent.
        getEditor(context).putString(key, value).apply();
    }

    /**
     * Returns a fresh Editor; its changes take effect only after the caller calls apply or commit.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        if (context == null) {
            return null;
        }
        return PreferenceManager
                .getDefaultSharedPreferences(context).edit();
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        if (context == null) {
            return null;
        }
        return PreferenceManager
                .getDefaultSharedPreferences(context);
    }

}
