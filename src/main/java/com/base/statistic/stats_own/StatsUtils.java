/*
 * Reads the device's Wi-Fi IPv4 address and looks for a hardware address formatted as
 * colon-separated uppercase hex. It tries, in turn, the Wi-Fi service on older Android, the
 * interface bound to that IP, the interface named wlan0, and finally every interface.
 */
package com.base.statistic.stats_own;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class StatsUtils {
    /**
     * Returns null when any step throws, since the exception is swallowed.
     */
    public static String getLocalIp(Context context) {
        String ip = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The int holds the address low byte first: i = 0x0100A8C0 gives bytes C0, A8, 00, 01,
            // that is 192.168.0.1.
            int i = wifiManager.getConnectionInfo().getIpAddress();
            ip = InetAddress.getByName(String.format("%d.%d.%d.%d",
                    (i & 0xff), (i >> 8 & 0xff), (i >> 16 & 0xff), (i >> 24 & 0xff)))
                    .getHostAddress().toString();
        } catch (Exception e) {
        }
        return ip;
    }

    public static String getMacAddress(Context context) {
        String macAddress = "";
        // Below API 23 the WifiInfo value is returned directly and none of the fallbacks below
        // run; they run only when WifiInfo is null or on API 23 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getMacAddress();
            }
        }

        StringBuilder buf = new StringBuilder();
        try {
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(InetAddress.getByName(getLocalIp(context)));
            // With no interface bound to the local IP, the address stays empty and the later
            // fallbacks run.
            byte[] addr = new byte[0];
            if (networkInterface != null) {
                addr = networkInterface.getHardwareAddress();
            }
            for (byte b : addr) {
                // Each byte prints as two uppercase hex digits plus a colon, so bytes 0A, 1B give
                // "0A:1B:" and the trailing colon is deleted next to leave "0A:1B".
                buf.append(String.format("%02X:", b));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            macAddress = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }

        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
            // buf is shared across attempts but is still empty here, because a non-empty result
            // would already have returned; a missing wlan0 gives a null interface whose exception
            // is caught.
            byte[] addr = networkInterface.getHardwareAddress();
            for (byte b : addr) {
                buf.append(String.format("%02X:", b));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            macAddress = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        Enumeration<NetworkInterface> enumeration = null;
        try {
            enumeration = NetworkInterface.getNetworkInterfaces();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkInterface networkInterface;
        // An interface without a hardware address throws inside the loop and is skipped; the first
        // non-empty result wins, and "" is returned if no interface has one.
        while (enumeration != null && enumeration.hasMoreElements()) {
            try {
                networkInterface = enumeration.nextElement();
                byte[] addr = networkInterface.getHardwareAddress();
                for (byte b : addr) {
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                macAddress = buf.toString();
                if (!TextUtils.isEmpty(macAddress)) {
                    return macAddress;
                }
            } catch (Exception e) {
            }
        }
        return macAddress;
    }
}
