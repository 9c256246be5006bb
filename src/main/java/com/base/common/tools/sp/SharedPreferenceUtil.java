package com.base.common.tools.sp;

import android.content.Context;

import com.braratra.util.PrefsUtils;

/**
 * Flags kept in the app's default SharedPreferences, the store that PrefsUtils uses.
 */
public class SharedPreferenceUtil {

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return PrefsUtils.getBoolean3(context, key, defaultValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        PrefsUtils.putBoolean3(context, key, value);
    }
}
