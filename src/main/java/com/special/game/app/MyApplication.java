package com.special.game.app;

import android.app.Application;
import android.content.pm.PackageManager;

import com.base.clog.Logger;
import com.base.common.arch.ArchSourceManager;
import com.base.common.arch.RequestParamsManager;
import com.base.common.arch.loader.ImageLoader;
import com.base.common.tools.assist.LocationUtils;
import com.base.common.tools.system.AppUtil;
import com.base.config.multiapps.Config;
import com.base.config.multiapps.MultiConfigManager;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * The app's Application: the first code that runs, which sets up each part before any screen.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * The app's Bugly app id is not in the repo; this placeholder stands in for it.
     */
    public static final String BUGLY_APP_ID = "0000000000";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The app's identity, then the arch layer (its application, the common request params)
        // and the current multi-app config.
        Config.packName = getPackageName();
        Config.packageName = getPackageName();
        Config.appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        Config.appVersion = AppUtil.getVersionName(this);
        try {
            Config.versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Config.versionCode = "";
        }
        ArchSourceManager.init(this, null);
        RequestParamsManager.init(this);
        MultiConfigManager.currentConfig = new MultiConfigManager.AppConfig("sheep");

        // Logging and crash reporting through Bugly (Logger's default BuglyLogDelegate). The
        // setting bugly.server (set by the tests) sends Bugly's uploads to this machine instead.
        if (System.getProperty("bugly.server") != null) {
            CrashReport.setServerUrl(System.getProperty("bugly.server"));
        }
        Logger.init(new Logger.Config.Builder().setApplication(this).setAppId(BUGLY_APP_ID)
                .setPackageName(getPackageName()).setUploadProcess(true).build());

        // Images: ImageLoader.getInstance() serves the splash ad, dialogs and avatars through Glide.
        ImageLoader.init(this);

        // Location: LocationUtils keeps the first application it is given, so it gets this one
        // before the ad requests, the game's params and the JS bridge read or start a fix.
        LocationUtils.getInstance(this);
    }
}
