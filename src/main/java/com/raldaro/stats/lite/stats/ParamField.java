/*
 * Assembles the flat map of device, app, network and location values that goes with statistics
 * uploads. buildParams allocates a fresh map on every call, stores it in the static params field
 * and returns it, then copies in caller-added extras and records the HTTP user agent in network.
 * Extras sit in a separate static map that survives rebuilds, so putExtra must come before the
 * build that should carry them, and clearExtra affects only later builds.
 */
package com.raldaro.stats.lite.stats;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;

import com.base.common.arch.ParamsUtil;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.tools.assist.Network;
import com.base.common.tools.system.AndroidUtil;
import com.base.common.tools.system.AppUtil;
import com.raldaro.stats.lite.StatisticsManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ParamField {

    public static final String DF_KEY = "df";
    public static final String DEVICE_ID_KEY = "deviceId";
    public static final String SCREEN_KEY = "screen";
    public static final String OV_KEY = "ov";
    public static final String PROID_KEY = "proid";
    public static final String OS_KEY = "os";
    public static final String APP_VERSION_KEY = "appVersion";
    public static final String CHANNEL_KEY = "channel";
    public static final String NW_KEY = "nw";
    public static final String  VT_KEY = "vt";
    public static final String  AV_KEY= "av";
    public static final String OPEN_ID_KEY = "openId";
    public static final String  TOKEN_KEY = "token";
    public static final String GUID_KEY = "guid";
    public static final String PUBLISH_ID_KEY = "publishid";
    public static final String APP_ID_KEY = "appId";
    public static final String SCREEN_WIDTH_KEY = "screenWidth";
    public static final String SCREEN_HEIGHT_KEY = "screenHeight";
    public static final String MAC_KEY = "mac";
    public static final String NET_KEY = "net";
    public static final String NET_MODEL_KEY = "netModel";
    public static final String NET_VENDOR_KEY = "netVendor";
    public static final String TS_KEY = "ts";
    public static final String APP_TYPE_KEY = "appType";
    public static final String VER_CODE_KEY = "verCode";
    public static final String DEVICE_VENDOR_KEY = "deviceVendor";
    public static final String DEVICE_VERSION_KEY = "deviceVersion";
    public static final String IMSI_KEY = "imsi";
    public static final String DEVICE_SYSTEM_VERSION_KEY = "deviceSystemVersion";
    public static final String LAT_KEY = "lat";
    public static final String LON_KEY = "lon";
    public static final String CHAN_ID_KEY = "chanId";
    public static final String PACK_NAME_KEY = "packName";
    public static final String OS_VERSION_KEY = "osVersion";
    public static final String OS_LEVEL_KEY = "osLevel";
    public static final String IMEI_KEY = "imei";
    public static final String ANDROID_ID_KEY = "androidId";
    public static final String IP_KEY = "ip";
    public static final String YIKE_LONGITUDE_KEY = "yike_longitude";
    public static final String YIKE_LATITUDE_KEY = "yike_latitude";
    public static final String API_LEVEL_KEY = "apiLevel";
    public static final String API_VERSION_KEY = "apiVersion";
    public static final String DPI_KEY = "dpi";
    public static final String MCC_KEY = "mcc";
    public static final String BSSID_KEY = "bssid";
    public static final String RESOLUTION_KEY = "resolution";
    public static final String OAID_KEY = "oaid";
    public static final String UDIF_KEY = "udif";

    /**
     * Points to the map from the latest buildParams call, even one that threw part way, because
     * the new map is assigned before any value is filled in.
     */
    public static ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>();

    /**
     * buildParams never clears this map, so entries persist across builds until clearExtra.
     */
    public static ConcurrentHashMap<String, Object> extraParams = new ConcurrentHashMap<>();

    /**
     * Empty until the first buildParams call completes, since it is set at the very end.
     */
    public static String network = "";

    /**
     * Reads preferences, device helpers and StatisticsManager statics in one pass, so the result
     * reflects the moment of the call; for example, ts holds the current time in milliseconds as a
     * Long.
     */
    public static ConcurrentHashMap<String, Object> buildParams(Context context) {
        params = new ConcurrentHashMap<>();

        // Both coordinates default to the string 0 when the preferences hold nothing or reading
        // them throws, and they are posted as strings under lon and lat.
        String longitude = "0";
        String latitude = "0";
        try {
            longitude = PreferenceManager.getDefaultSharedPreferences(context).getString(YIKE_LONGITUDE_KEY, "0");
            latitude = PreferenceManager.getDefaultSharedPreferences(context).getString(YIKE_LATITUDE_KEY, "0");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // 屏幕分辨率
        String resolution = AndroidUtil.getScreenResolution(context);

        // ConcurrentHashMap rejects null values, so a helper returning null here or in the puts
        // below throws NullPointerException and aborts the whole build. Only the net lookup is
        // guarded separately.
        params.put(ParamField.DEVICE_ID_KEY, ParamsUtil.getAuthId(context));
        // The same id is stored twice, under deviceId and under its lower-case form deviceid, so
        // either key name finds it.
        params.put(ParamField.DEVICE_ID_KEY.toLowerCase(), ParamsUtil.getAuthId(context));
        params.put(ParamField.PROID_KEY, StatisticsManager.proId);
        params.put(ParamField.PUBLISH_ID_KEY, StatisticsManager.publishId);

        params.put(ParamField.DF_KEY, "android");
        params.put(ParamField.SCREEN_KEY, AndroidUtil.getScreen(context));
        // Several values are stored under two keys: the OS version under ov and osVersion, SDK_INT
        // under osLevel and apiLevel, the app version under appVersion and verCode, and publishId
        // under publishid and chanId.
        params.put(ParamField.OV_KEY, "" + AppUtil.getOsVersion());
        params.put(ParamField.OS_VERSION_KEY, "" + AppUtil.getOsVersion());
        params.put(ParamField.OS_LEVEL_KEY, String.valueOf(android.os.Build.VERSION.SDK_INT));
        params.put(ParamField.DEVICE_VERSION_KEY, AppUtil.getDeviceVersion());
        params.put(ParamField.PACK_NAME_KEY, "" + context.getPackageName());
        params.put(ParamField.IMSI_KEY, ParamsUtil.getDeviceInfo(context));
        params.put(ParamField.DEVICE_SYSTEM_VERSION_KEY, ParamsUtil.getRomInfo(context));
        params.put(ParamField.IMEI_KEY, ParamsUtil.getImei(context));
        params.put(ParamField.API_LEVEL_KEY, "" + android.os.Build.VERSION.SDK_INT);
        params.put(ParamField.API_VERSION_KEY, "" + android.os.Build.VERSION.SDK);
        params.put(ParamField.DPI_KEY, StatisticsManager.dpi);
        // A fixed value, not read from the device.
        params.put(ParamField.MCC_KEY, "460");
        params.put(ParamField.BSSID_KEY, StatisticsManager.bssid);
        params.put(ParamField.RESOLUTION_KEY, resolution);
        params.put(ParamField.SCREEN_HEIGHT_KEY, "" + AndroidUtil.getScreenHeight(context));
        params.put(ParamField.SCREEN_WIDTH_KEY, "" + AndroidUtil.getScreenWidth(context));
        params.put(ParamField.APP_VERSION_KEY, StatisticsManager.appVersion);
        params.put(ParamField.ANDROID_ID_KEY, ParamsUtil.getAndroidId(context));

        params.put(ParamField.VER_CODE_KEY, StatisticsManager.appVersion);
        params.put(ParamField.DEVICE_VENDOR_KEY, AppUtil.getDeviceVendor().toLowerCase());

        params.put(ParamField.OS_KEY, "android");
        params.put(ParamField.CHAN_ID_KEY, StatisticsManager.publishId);
        params.put(ParamField.LON_KEY, longitude);
        params.put(ParamField.LAT_KEY, latitude);
        params.put(ParamField.MAC_KEY, AndroidUtil.getMacAddress(context));

        // A failure in the network-type lookup only leaves out the net key, and the rest of the
        // map is still built.
        try {
            params.put(ParamField.NET_KEY,
                    Network.getNetworkName(Network.getNetworkType(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put(ParamField.NET_VENDOR_KEY, Network.getNetworkOperator(context));
        // 设置时间戳
        params.put(ParamField.TS_KEY, System.currentTimeMillis());

        params.put(ParamField.APP_TYPE_KEY, StatisticsManager.getAppType());
        // 设置ip
        params.put(ParamField.IP_KEY, AndroidUtil.getWifiIpAddress(context));
        params.put(ParamField.OAID_KEY, ParamsUtil.getOaid(context));
        params.put(ParamField.UDIF_KEY, ParamsUtil.getUdif(context));

        // Extras are copied last, so an extra with a built-in key overrides it: after
        // putExtra("os", "x"), the next build posts os as x instead of android.
        for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }

        // 设置网络 (the User-Agent the reports are posted with)
        network = HttpRequestManager.getUserAgent();

        return params;
    }

    /**
     * Returns the user agent captured by the last completed build.
     */
    public static String getNetwork()
    {
        return network;
    }

    /**
     * 添加额外参数，在buildParams结束后添加到params map里
     */
    public static void putExtra(String key, Object value) {
        extraParams.put(key, value);
    }

    /**
     * Behaves exactly like putExtra.
     */
    public static void addExtra(String key, Object value) {
        extraParams.put(key, value);
    }

    /**
     * Removes all extras, while maps already built keep the values they copied.
     */
    public static void clearExtra() {
        extraParams.clear();
    }
}
