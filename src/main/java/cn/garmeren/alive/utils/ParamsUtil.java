/*
 * Reads device identifiers and display density, caching each in the private "user_info"
 * preferences so that later calls return the stored value without querying the system again.
 * getAuthId chains getAndroidId, the telephony device id and getDeviceUuid, and takes the first
 * non-empty result. getDeviceUuid keeps its random value in a separate "uuid" preferences file.
 * OAID and udif are never computed here: setOaid and setUdif must store them before their getters
 * return anything but an empty string. Every write uses apply(), so it is committed
 * asynchronously.
 */
package cn.garmeren.alive.utils;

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

    public static final String PREFS_NAME = "user_info";
    public static final String AUTH_ID_KEY = "sp_auth_id";
    public static final String IMEI_KEY = "sp_imei";
    public static final String OAID_KEY = "sp_oaid";
    public static final String ANDROID_ID_KEY = "sp_android_id";
    public static final String DPI_KEY = "sp_dpi";
    public static final String UDIF_KEY = "sp_udif";

    /**
     * A null context returns "0" without touching preferences. Once an auth id is stored it is
     * returned unchanged, so later changes to the Android id, IMEI or UUID no longer affect it.
     */
    public static String getAuthId(Context context) {
        if (context == null) {
            return "0";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String authId = prefs.getString(AUTH_ID_KEY, "");

        if (!TextUtils.isEmpty(authId)) {
            return authId;
        }

        // 优先级 ANDROID_ID → IMEI → UUID
        authId = getAndroidId(context);

        // getAndroidId yields "" when the setting is missing or rejected, which moves the chain on
        // to the telephony device id.
        if (TextUtils.isEmpty(authId)) {
            authId = TelephoneUtil.getDeviceId(context);
        }

        if (TextUtils.isEmpty(authId)) {
            authId = getDeviceUuid(context);
        }

        // getDeviceUuid generates a value when none is stored, so the chain normally ends
        // non-empty. The "0" guard below still covers an empty result.
        editor.putString(AUTH_ID_KEY, authId);
        editor.apply();

        return TextUtils.isEmpty(authId) ? "0" : authId;
    }

    /**
     * 获取当前连接 Wi‑Fi 的 BSSID。
     *
     * @return BSSID 字符串（如 "00:11:22:33:44:55"）；未连接或获取失败返回空字符串。
     */
    public static String getWifiBssid(Context context) {
        // Starting from "" means a missing manager, missing connection info, a null BSSID or any
        // thrown exception all return "".
        String bssid = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    bssid = wifiInfo.getBSSID();
                    if (TextUtils.isEmpty(bssid)) {
                        bssid = "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bssid;
    }

    /**
     * Unlike getAuthId, this has no null-context check. An empty result is written back, but the
     * cache test below rejects empty values, so a rejected id is re-read from settings on every
     * call.
     */
    public static String getAndroidId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String androidId = prefs.getString(ANDROID_ID_KEY, "");
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty id, or one equal to this fixed constant ignoring case, is treated as
        // absent.
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equalsIgnoreCase(androidId)) {
            androidId = "";
        }

        editor.putString(ANDROID_ID_KEY, androidId);
        editor.apply();

        return androidId;
    }

    /**
     * Tries the default device id, then slot 0, then slot 1, and keeps the first that passes
     * isValidImei. Only a valid IMEI is cached, so a failed lookup is retried on the next call.
     */
    public static String getImei(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String imei = prefs.getString(IMEI_KEY, "");
        if (!TextUtils.isEmpty(imei)) return imei;

        imei = TelephoneUtil.getDeviceId(context);
        if (!isValidImei(imei)) {
            imei = TelephoneUtil.getDeviceIdBySlot(context, 0);
        }
        if (!isValidImei(imei)) {
            imei = TelephoneUtil.getDeviceIdBySlot(context, 1);
        }

        if (isValidImei(imei)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(IMEI_KEY, imei);
            editor.apply();
        } else {
            imei = "";
        }

        return imei;
    }

    /**
     * Not cached. Returns "" when READ_PHONE_STATE is not granted, when the lookup returns null,
     * or when it throws.
     */
    public static String getTelephonyInfo(Context context) {
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            String info = TelephoneUtil.getPhoneInfo(context);
            return info == null ? "" : info;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only reads the stored value; nothing here derives an OAID.
     */
    public static String getOaid(Context context) {
        String oaid = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(OAID_KEY, "");
        return TextUtils.isEmpty(oaid) ? "" : oaid;
    }

    /**
     * The density is computed once and cached as a decimal string, e.g. densityDpi 480 becomes
     * "480". If the window manager is null, "" is returned and nothing is stored.
     */
    public static String getDpi(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String dpi = prefs.getString(DPI_KEY, "");

        if (TextUtils.isEmpty(dpi)) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                dpi = String.valueOf(dm.densityDpi);
                prefs.edit().putString(DPI_KEY, dpi).apply();
            }
        }

        return dpi;
    }

    /**
     * Only reads the value stored by setUdif.
     */
    public static String getUdif(Context context) {
        String udif = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(UDIF_KEY, "");
        return TextUtils.isEmpty(udif) ? "" : udif;
    }

    /**
     * Uses its own "uuid" preferences file, so it keeps the same value for as long as that file's
     * data persists.
     */
    public static String getDeviceUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        String uuid = prefs.getString("device_uuid", null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("device_uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * Needs at least 12 characters, all ASCII digits, because matches() applies "[0-9]*" to the
     * whole string. For example, "860123456789" passes, "8601234567" fails on length and
     * "86012345678a" fails the pattern.
     */
    public static boolean isValidImei(String imei) {
        if (TextUtils.isEmpty(imei)) return false;
        if (imei.length() < 12) return false;
        Pattern pattern_imei = Pattern.compile("[0-9]*");
        Matcher matcher_imei = pattern_imei.matcher(imei);
        return matcher_imei.matches();
    }

    /**
     * A null or empty udif is ignored, so this setter cannot clear a stored value.
     */
    public static void setUdif(Context context, String udif) {
        if (TextUtils.isEmpty(udif)) return;
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(UDIF_KEY, udif)
                .apply();
    }

    /**
     * As with setUdif, an empty oaid is ignored and never overwrites the stored one.
     */
    public static void setOaid(Context context, String oaid) {
        if (TextUtils.isEmpty(oaid)) return;
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(OAID_KEY, oaid)
                .apply();
    }

}
