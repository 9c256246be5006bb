package com.base.common.tools.phone;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Phone settings permissions.
 */
public class PhoneUtil {

    /**
     * Whether the app may change system settings; always true before Android 6.
     */
    public static boolean canWriteSettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        }
        return true;
    }
}
