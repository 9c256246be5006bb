/*
 * Collects device identifiers and display and network details for statistics, caching most of them
 * in the private "user_info" preferences so that each is worked out once and then read back. Each
 * caching getter reads its key first and only falls back to system services or TelephoneUtil when
 * the stored value is empty, then writes the result back with apply. getAuthId chains
 * getAndroidId, TelephoneUtil.getImei and getDeviceUuid, and the last of these keeps its value in
 * a separate "uuid" file. OAID and udif are never computed here; they come only from setOaid and
 * setUdif.
 */
package com.base.statistic.stats_own.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.base.common.tools.system.TelephoneUtil;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParamsUtil {

    public static final String USER_INFO_PREF = "user_info";

    public static final String SP_AUTH_ID_KEY = "sp_auth_id";
    public static final String SP_IMEI_KEY = "sp_imei";
    public static final String SP_OAID_KEY = "sp_oaid";
    public static final String SP_ANDROID_ID_KEY = "sp_android_id";
    public static final String SP_DPI_KEY = "sp_dpi";
    public static final String SP_UDIF_KEY = "sp_udif";

    public static String getAndroidId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // An empty stored value counts as a miss, so an id that was saved as empty is looked up
        // again from Settings on every call.
        String androidId = sharedPreferences.getString(SP_ANDROID_ID_KEY, "");

        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // A missing id and this one fixed value are both turned into the empty string, which makes
        // getAuthId move on to its next source.
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equalsIgnoreCase(androidId)) {
            androidId = "";
        }

        // The result is stored even when empty, and the write uses apply, so it is saved in the
        // background without blocking.
        editor.putString(SP_ANDROID_ID_KEY, androidId);
        editor.apply();
        return androidId;
    }

    /**
     * 获取设备标识
     * 返回规则: android id - imei - uuid
     */
    public static String getAuthId(Context context) {
        // A null context yields the placeholder "0" without touching preferences.
        if (context == null) {
            return "0";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String authId = sharedPreferences.getString(SP_AUTH_ID_KEY, "");
        // Once any value is cached under SP_AUTH_ID_KEY it wins, so the id stays the same even if
        // the android id or IMEI later changes.
        if (!TextUtils.isEmpty(authId)) {
            return authId;
        }

        // Fallback order is android id, then TelephoneUtil.getImei, then the persisted random UUID.
        // Unlike getImei, the TelephoneUtil.getImei result is not checked with isValidImei.
        authId = getAndroidId(context);
        if (TextUtils.isEmpty(authId)) {
            authId = TelephoneUtil.getImei(context);
        }

        if (TextUtils.isEmpty(authId)) {
            authId = getDeviceUuid(context);
        }
        // getDeviceUuid makes a random value when none is stored, so the chain ends in a non-empty
        // id that is then fixed for later calls.
        editor.putString(SP_AUTH_ID_KEY, authId);
        editor.apply();

        return TextUtils.isEmpty(authId) ? "0" : authId;
    }

    /**
     * Not cached: the BSSID of the current connection is read on each call. An empty BSSID, a
     * missing service or any exception all give "".
     */
    public static String getWifiBssid(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    String bssid = connectionInfo.getBSSID();
                    if (!TextUtils.isEmpty(bssid)) {
                        return bssid;
                    }
                }
            }
        } catch (Exception ecx) {
            ecx.printStackTrace();
        }
        return "";
    }

    public static String getDpi(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE);
        String dpi = sharedPreferences.getString(SP_DPI_KEY, "");
        // The density is stored as text, so a 480 dpi screen is cached as "480". If the window
        // service is missing, nothing is stored and "" is returned, so the lookup runs again on
        // the next call.
        if (TextUtils.isEmpty(dpi)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                dpi = String.valueOf(displayMetrics.densityDpi);
                sharedPreferences.edit().putString(SP_DPI_KEY, dpi).apply();
            }
        }

        return dpi;
    }

    /**
     * 依次尝试多种方式获取 IMEI，均无效时返回空字符串
     */
    public static String getImei(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE);
        String imei = sharedPreferences.getString(SP_IMEI_KEY, "");
        // Only values that passed isValidImei are ever written under SP_IMEI_KEY, so a cached hit
        // is returned without being checked again.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        // 尝试第一种，默认的获取方式
        imei = TelephoneUtil.getImei(context);
        if (!isValidImei(imei)) {
            // 尝试第二种，卡槽 0
            imei = TelephoneUtil.getImeiBySlot(context, 0);
        }
        if (!isValidImei(imei)) {
            // 尝试第三种，卡槽 1
            imei = TelephoneUtil.getImeiBySlot(context, 1);
        }
        // Example: if the default lookup gives "" and slot 0 gives "123456789012345", slot 1 is
        // never asked and the slot-0 value is cached. If all three lookups fail, nothing is stored
        // and the next call tries them all again.
        if (isValidImei(imei)) {
            //将可用的IMEI保存起来
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(SP_IMEI_KEY, imei);
            editor.apply();
            return imei;
        } else {
            return "";
        }
    }

    public static String getTelephonyInfo(Context context) {
        // Without READ_PHONE_STATE, TelephoneUtil.getDeviceInfo is never called. A null result or any
        // exception also yields an empty string.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String telephonyInfo;
        try {
            telephonyInfo = TelephoneUtil.getDeviceInfo(context);
            if (telephonyInfo == null) {
                telephonyInfo = "";
            }
        } catch (Exception e) {
            telephonyInfo = "";
        }
        return telephonyInfo;
    }

    public static String getOaid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE);
        // Returns only what setOaid stored. There is no system lookup, so before setOaid has run
        // the result is "".
        String oaid = sharedPreferences.getString(SP_OAID_KEY, "");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        return "";
    }

    public static String getUdif(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE);
        // Like getOaid, this only reads the value written by setUdif and gives "" until then.
        String udif = sharedPreferences.getString(SP_UDIF_KEY, "");
        if (!TextUtils.isEmpty(udif)) {
            return udif;
        }
        return "";
    }

    // UUID 作为兜底值，在 androidId 与 TelephoneUtil.getImei(context) 都为空时使用
    public static String getDeviceUuid(Context context) {
        // Kept in its own "uuid" preferences file under "device_uuid", so clearing USER_INFO_PREF
        // does not change it. The value is made once with UUID.randomUUID and reused after that.
        SharedPreferences preferences = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        String uuid = preferences.getString("device_uuid", null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("device_uuid", uuid).apply();
        }
        return uuid;
    }

    public static boolean isValidImei(String imei) {
        // Needs at least 12 characters, all ASCII digits, because matches() must cover the whole
        // string. For example, "12345678901" fails on length and "12345678901A" fails the pattern.
        if (TextUtils.isEmpty(imei)) {
            return false;
        }
        if (imei.length() < 12) {
            return false;
        }

        Matcher m = Pattern.compile("[0-9]*").matcher(imei);
        if (!m.matches()) {
            return false;
        } else {
            return true;
        }
    }

    public static void setUdif(Context context, String udif) {
        // Null or empty input is ignored, so this setter and setOaid can never clear a value that
        // is already stored.
        if (TextUtils.isEmpty(udif)) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(SP_UDIF_KEY, udif).apply();
    }

    public static void setOaid(Context context, String oaid) {
        if (TextUtils.isEmpty(oaid)) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(SP_OAID_KEY, oaid).apply();
    }

}
