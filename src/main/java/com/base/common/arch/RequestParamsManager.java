package com.base.common.arch;

import android.content.Context;

import com.base.common.tools.system.AppUtil;
import com.base.config.multiapps.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The common parameters sent with the app's requests: app version (av), version code (vt), os,
 * product id (proid), device family (df), channel (publishid), device id. Filled by init; the
 * getters read them back from commonParams.
 */
public class RequestParamsManager {

    public static final Map<String, String> commonParams = new HashMap<>();

    public static void init(Context ctx) {
        commonParams.put("av", AppUtil.getVersionName(ctx));
        commonParams.put("vt", Config.versionCode);
        commonParams.put("os", "android");
        commonParams.put("df", "android");
        commonParams.put("proid", Config.appId);
        commonParams.put("publishid", Config.channelId);
        commonParams.put("deviceId", ParamsUtil.getAuthId(ctx));
    }

    public static String getAv() {
        return commonParams.get("av");
    }

    public static String getVt() {
        return commonParams.get("vt");
    }

    public static String getOs() {
        return commonParams.get("os");
    }

    public static String getDf() {
        return commonParams.get("df");
    }

    public static String getProid() {
        return commonParams.get("proid");
    }
}
