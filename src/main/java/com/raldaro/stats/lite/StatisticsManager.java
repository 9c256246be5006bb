package com.raldaro.stats.lite;

import android.content.Context;

import com.base.common.arch.ParamsUtil;
import com.base.common.tools.system.AppUtil;

/**
 * The stats-lite SDK's set-up: the app's context and the ids ParamField sends with every report
 * (product, publish channel, app type and version, dpi, bssid). Set by init; each is non-null,
 * since ParamField puts them into a ConcurrentHashMap.
 */
public class StatisticsManager {

    private static final StatisticsManager instance = new StatisticsManager();
    private static Context context;
    private static String appType = "";

    public static String proId = "";
    public static String publishId = "";
    public static String appVersion = "";
    public static String dpi = "";
    public static String bssid = "";

    private boolean logEnabled;

    public static void init(Context ctx, String proId, String publishId, String appType, boolean logEnabled) {
        context = ctx.getApplicationContext();
        StatisticsManager.proId = proId == null ? "" : proId;
        StatisticsManager.publishId = publishId == null ? "" : publishId;
        StatisticsManager.appType = appType == null ? "" : appType;
        appVersion = AppUtil.getVersionName(ctx);
        dpi = ParamsUtil.getDpi(ctx);
        bssid = ParamsUtil.getWifiBssid(ctx);
        instance.logEnabled = logEnabled;
    }

    public static StatisticsManager getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppType() {
        return appType;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
