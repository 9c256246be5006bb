/*
 * Reads the active network from ConnectivityManager and maps it to a NetworkType. isWifi and
 * isConnected both derive from getNetworkType, and getNetworkName returns the type's label. The
 * operator name and code come separately from TelephonyManager, with null turned into "".
 */
package com.base.common.tools.assist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's network: its type (sent as "conn"), name and operators.
 */
public class Network {

    public enum NetworkType {
        NONE(0, "none"), WIFI(1, "wifi"), MOBILE_2G(2, "2g"), MOBILE_3G(3, "3g"), MOBILE_4G(4, "4g"),
        MOBILE_5G(5, "5g"), MOBILE(6, "mobile");

        /**
         * value is the numeric code, from 0 for NONE up to 6 for the generic MOBILE; label is the
         * lowercase name that getNetworkName returns.
         */
        public final int value;
        public final String label;

        NetworkType(int value, String label) {
            this.value = value;
            this.label = label;
        }
    }

    public static NetworkType getNetworkType(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, or a network not yet connected all
        // count as NONE, so isConnected returns false in each case.
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // Only TYPE_WIFI counts as Wi-Fi; any other connected type also falls through to the
        // subtype switch below.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        // Groups radio technologies into generations. IWLAN is counted as 4G, and any subtype not
        // listed falls back to the generic MOBILE, e.g. NETWORK_TYPE_UNKNOWN gives MOBILE.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.MOBILE_5G;
            default:
                return NetworkType.MOBILE;
        }
    }

    /**
     * type must be non-null, or reading its label throws NullPointerException.
     */
    public static String getNetworkName(NetworkType type) {
        return type.label;
    }

    public static boolean isWifi(Context ctx) {
        return getNetworkType(ctx) == NetworkType.WIFI;
    }

    public static boolean isConnected(Context ctx) {
        return getNetworkType(ctx) != NetworkType.NONE;
    }

    /**
     * The SIM's operator name, "" without one.
     */
    public static String getCarrier(Context ctx) {
        TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getSimOperatorName();
        return name == null ? "" : name;
    }

    /**
     * The serving network's operator code (MCC + MNC, e.g. "46000"), "" without one.
     */
    public static String getNetworkOperator(Context ctx) {
        TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getNetworkOperator();
        return operator == null ? "" : operator;
    }
}
