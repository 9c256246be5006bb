package com.special.game.app;

import android.app.Application;
import android.content.pm.PackageManager;

import com.base.common.arch.ArchSourceManager;
import com.base.common.arch.RequestParamsManager;
import com.base.common.tools.system.AppUtil;
import com.base.config.multiapps.Config;
import com.base.config.multiapps.MultiConfigManager;

/**
 * The app's Application: the first code that runs, which sets up each part before any screen.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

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
    }
}
