/*
 * Static helpers that read device, app, network and screen facts and return them as strings or
 * ints. Each method stands alone and takes a Context where it needs a system service; the class
 * keeps no fields. Identifiers that should persist are cached in private SharedPreferences:
 * getAndroidId and getAuthId share the "admob" file, and getAuthId falls back to getDeviceUuid,
 * which keeps a random UUID in the "uuid" file. Many failures are caught and turned into empty,
 * null or "0" results instead of being thrown.
 */
package com.ad.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class AdUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getPackageName(Context context){
        return context.getPackageName();
    }

    /**
     * Looks up this app's own package info with no flags; if the lookup throws, the trace is
     * printed and the empty string is returned.
     */
    public static String getVersionName(Context cxt) {// 获取版本号
        String versionName = "";
        try {
            PackageManager pm = cxt.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(cxt.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getProduct(){
        return Build.PRODUCT;
    }

    /**
     * Returns the telephony device ID, or null when a SecurityException is thrown; the annotations
     * only silence the lint warnings and do not check the permission.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("MissingPermission")
    public static String getDeviceId2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Classifies the SIM by the leading digits of the subscriber ID, giving "1", "2" or "3" for
     * the listed prefixes. A SecurityException, an empty ID or any other prefix keeps the default
     * "0"; for example, an ID starting with "46001" returns "2".
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("MissingPermission")
    public static String getOperatorType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator;
        try {
            operator = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            operator = null;
        }
        String operatorType = "0";
        if (!TextUtils.isEmpty(operator)) {
            if (operator.startsWith("46000") || operator.startsWith("46002")) {
                // 中国移动
                operatorType = "1";
            } else if (operator.startsWith("46001")) {
                // 中国联通
                operatorType = "2";
            } else if (operator.startsWith("46003")) {

                // 中国电信
                operatorType = "3";
            }
        }

        return operatorType;
    }


    public static String getLocalIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int i = wifiInfo.getIpAddress();

            return InetAddress.getByName(
                    String.format("%d.%d.%d.%d", (i & 0xff), (i >> 8 & 0xff),
                            (i >> 16 & 0xff), (i >> 24 & 0xff))).getHostAddress()
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same conversion as getLocalIpAddress, but failures are silent and return null, which
     * getMacAddress passes on to its first interface lookup.
     */
    public static String getLocalIpAddressOrNull(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int i = wifiInfo.getIpAddress();

            return InetAddress.getByName(
                    String.format("%d.%d.%d.%d", (i & 0xff), (i >> 8 & 0xff),
                            (i >> 16 & 0xff), (i >> 24 & 0xff))).getHostAddress()
                    .toString();
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Tries its sources in order and returns the first non-empty result. Below API 23 it returns
     * WifiInfo's MAC as soon as connection info exists. Otherwise it reads the hardware address of
     * the interface that holds the Wi-Fi IP, then of "wlan0", then of the first enumerated
     * interface that has one. Bytes become two uppercase hex digits joined by colons, so {0x02,
     * 0x00, 0xAB} gives "02:00:AB".
     */
    public static String getMacAddress(Context context) {
        String macSerial = "";

        if (Build.VERSION.SDK_INT < 23) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                return info.getMacAddress();
            }
        }

        // All three fallbacks share one builder; appending only starts once an address array is in
        // hand, so a failed step leaves it empty for the next.
        StringBuilder sb = new StringBuilder();
        try {
            NetworkInterface iF = NetworkInterface.getByInetAddress(InetAddress.getByName(getLocalIpAddressOrNull(context)));
            // Starts as an empty array so that a null interface gives an empty string instead of
            // failing on addr.length.
            byte[] addr = new byte[0];
            if (iF != null) {
                addr = iF.getHardwareAddress();
            }
            int length = addr.length;
            for (int i = 0; i < length; i++) {
                // %02X prints a byte as its unsigned value, so -1 becomes "FF"; the trailing colon
                // is dropped below.
                sb.append(String.format("%02X:", addr[i]));
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            macSerial = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(macSerial)) {
            return macSerial;
        }

        try {
            // A missing interface or a null hardware address throws on the next line and ends up
            // in the catch, leaving macSerial empty.
            NetworkInterface iF = NetworkInterface.getByName("wlan0");
            byte[] addr = iF.getHardwareAddress();
            int length = addr.length;
            for (int i = 0; i < length; i++) {
                sb.append(String.format("%02X:", addr[i]));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            macSerial = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(macSerial)) {
            return macSerial;
        }

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                // The inner try skips any interface that throws, for example one with no hardware
                // address, and moves on to the next.
                try {
                    NetworkInterface iF = interfaces.nextElement();
                    byte[] addr = iF.getHardwareAddress();
                    int length = addr.length;
                    for (int i = 0; i < length; i++) {
                        sb.append(String.format("%02X:", addr[i]));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    macSerial = sb.toString();
                    if (!TextUtils.isEmpty(macSerial)) {
                        return macSerial;
                    }

                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    /**
     * 当前网络环境
     *
     * @param context
     * @return 1-取值为"WIFI"。 2-取值为"2G"。 3-取值为"3G"。 4-取值为"4G"。 0-取值为"other"。 无网络信息时为空字符串。
     */
    public static String getNetworkType(Context context) {
        if (context == null)
            return "";
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null)
            return "";

        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
        if (activeNetInfo == null)
            return "";

        /*  WIFI */
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetInfo.getType() == ConnectivityManager.TYPE_WIMAX)
            return "1";

        // Wi-Fi and WiMAX have already returned "1". Only mobile connections are split by subtype;
        // a subtype missing from these cases, such as NETWORK_TYPE_1xRTT, returns "0".
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (activeNetInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "2";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3";
                case TelephonyManager.NETWORK_TYPE_LTE: // 4G
                    return "4";
                default:
                    return "0";
            }
        }

        // Connection types other than Wi-Fi, WiMAX and mobile, such as Ethernet, fall through to
        // "0".
        return "0";
    }

    /**
     * Masks out the size bits of screenLayout. LARGE and XLARGE compare greater or equal and
     * return true; SMALL, NORMAL and UNDEFINED return false.
     */
    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the cached value when non-empty, otherwise reads Settings.Secure.ANDROID_ID. An
     * empty ID, or one equal to the excluded constant, is stored as the empty string, so the cache
     * check fails again and the setting is re-read on every call. commit writes synchronously on
     * the calling thread.
     */
    public static String getAndroidId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("admob", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String android_id = preferences.getString("android_id", "");
        if (!TextUtils.isEmpty(android_id)) {
            return android_id;
        }
        String tmp_android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(tmp_android_id) || "9774d56d682e549c".equalsIgnoreCase(tmp_android_id)) {
            android_id =  "";
        } else {
            android_id = tmp_android_id;
        }
        editor.putString("android_id", android_id);
        editor.commit();
        return android_id;
    }

    /**
     * Resolves the identifier once and caches it under "auth_id": the telephony device ID if
     * non-empty, else the UUID from getDeviceUuid. A null context returns "0" without touching
     * preferences. getDeviceUuid never returns an empty string, so the stored value is non-empty
     * in that branch and later calls return it straight from the cache.
     */
    public static String getAuthId(Context context) {
        if (context == null) {
            return "0";
        }
        SharedPreferences preferences = context.getSharedPreferences("admob", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String xff = preferences.getString("auth_id", "");

        if (!TextUtils.isEmpty(xff)) {
            return xff;
        }

        xff = getDeviceId2(context);
        if (TextUtils.isEmpty(xff)) {
            SharedPreferences preferencesUUID = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
            xff = getDeviceUuid(preferencesUUID);
        }
        editor.putString("auth_id", xff);
        editor.commit();
        return TextUtils.isEmpty(xff) ? "0" : xff;
    }

    /**
     * Reads the http.agent system property; the result is null if that property is not set.
     */
    public static String getUserAgent(){
        return System.getProperty("http.agent");
    }

    public static int getSdkVersion(){
        return Build.VERSION.SDK_INT;
    }

    /**
     * Creates a random UUID on first use and saves it with apply, which writes asynchronously;
     * later calls return the stored string. The caller chooses the preferences file, and getAuthId
     * passes "uuid".
     */
    public static String getDeviceUuid(SharedPreferences preferences) {
        String uuid = preferences.getString("device_uuid", null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("device_uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getOsName() {
        return "Android";
    }
}
