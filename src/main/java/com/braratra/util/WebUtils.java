/*
 * Appends a fixed set of query parameters to a web URL: app version, channel, login guid and
 * token, network type, location, device and OS details, and package name. Login and location
 * values come from UserUtils and LocationUtils and are omitted or left empty when unavailable. The
 * separator depends on whether the URL already contains "?".
 */
package com.braratra.util;

import android.app.Application;
import android.text.TextUtils;

import com.base.common.arch.ParamsUtil;
import com.base.common.arch.RequestParamsManager;
import com.base.common.tools.assist.LocationUtils;
import com.base.common.tools.assist.LocationWrapper;
import com.base.common.tools.assist.Network;
import com.base.common.tools.system.AppUtil;
import com.base.config.multiapps.Config;
import com.qk.sdk.login.bean.LoginSdkUserInfo;

import java.net.URLEncoder;

public class WebUtils {

    public static String buildUrlWithParams(Application application, String rawUrl) {
        // A null or empty URL is returned unchanged.
        if (TextUtils.isEmpty(rawUrl)) {
            return rawUrl;
        }

        StringBuilder params = new StringBuilder("");
        // appVersion, chanId, guid, token and conn are appended raw; only values passed through
        // toQueryParam are URL-encoded.
        params.append("appVersion=");
        params.append(Config.appVersion);

        params.append("&chanId=");
        params.append(Config.channelId);

        LoginSdkUserInfo loginSdkUserInfo = UserUtils.getLoginSdkUserInfo(application);
        // guid and token are left out entirely when no user is stored, whereas lat, lon and city
        // are always present, empty if unknown.
        if (loginSdkUserInfo != null) {
            params.append("&guid=");
            params.append(loginSdkUserInfo.getGuid());

            params.append("&token=");
            params.append(loginSdkUserInfo.getToken());
        }

        params.append("&conn=");
        params.append(Network.getNetworkType(application).value);

        String lat = "";
        String lon = "";
        String city = "";

        //经纬度 地址
        LocationWrapper wrapper = LocationUtils.getInstance(application).getLocationWrapper();
        if (wrapper != null) {
            // Concatenating a double with "" gives its decimal text, for example "116.4".
            lon = "" + wrapper.getLongitude();
            lat = "" + wrapper.getLatitude();
            city = wrapper.getCity();
        }

        params.append("&");
        params.append(toQueryParam("lat", lat));

        params.append("&");
        params.append(toQueryParam("lon", lon));

        params.append("&");
        params.append(toQueryParam("city", city));

        params.append("&");
        // av is encoded twice, here and in toQueryParam, so "a b" becomes "a+b" and then "a%2Bb".
        params.append(toQueryParam("av", URLEncoder.encode(RequestParamsManager.getAv())));

        //设备号
        params.append("&");
        params.append(toQueryParam("deviceId", ParamsUtil.getAuthId(application)));

        params.append("&");
        params.append(toQueryParam("os", RequestParamsManager.getOs()));

        //当前系统的版本号
        params.append("&");
        params.append(toQueryParam("osVersion", AppUtil.getOsVersion()));

        //当前app 包名
        params.append("&");
        params.append(toQueryParam("packName", Config.packName));

        // Example: "page?id=1" gets "&appVersion=…" appended, while "page" gets "?appVersion=…".
        return rawUrl.contains("?") ? (rawUrl + "&" + params) : (rawUrl + "?" + params);
    }

    public static String toQueryParam(String key, String value) {
        // URLEncoder.encode(String) uses the platform default charset and turns spaces into "+".
        return key + "=" + URLEncoder.encode(value);
    }

    public WebUtils() {
        // Any attempt to instantiate WebUtils throws, so its methods are used only statically.
        throw new AssertionError("This class can not be instantiated!");
    }
}
