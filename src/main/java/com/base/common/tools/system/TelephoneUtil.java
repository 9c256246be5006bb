package com.base.common.tools.system;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The phone's identifiers. Each is "" when it can't be read: no phone, no READ_PHONE_STATE, or
 * a system that no longer gives it out.
 */
public class TelephoneUtil {

    private static TelephonyManager manager(Context ctx) {
        return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei(Context ctx) {
        try {
            return orEmpty(manager(ctx).getDeviceId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getImeiBySlot(Context ctx, int slot) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return orEmpty(manager(ctx).getImei(slot));
            }
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? orEmpty(manager(ctx).getDeviceId(slot)) : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The SIM's subscriber id (IMSI).
     */
    public static String getDeviceInfo(Context ctx) {
        try {
            return orEmpty(manager(ctx).getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
