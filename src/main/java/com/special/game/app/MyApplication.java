package com.special.game.app;

import android.app.Application;
import android.content.pm.PackageManager;

import cn.jzvd.CleanService;
import cn.zenbedex.android.shell.ZenbeDex;

import com.ad.BoAdManager;
import com.ad.boring.BoringAdVendor;
import com.ad.common.RequestType;
import com.ad.vendor.bo.BoringAdSdkImpl;
import com.ad.vendor.gdt.GdtAdVendorConfig;
import com.ad.vendor.ks.KuaiShouVendor;
import com.ad.vendor.tt.TouTiaoAdVendor;

import com.base.clog.Logger;
import com.base.common.arch.ArchSourceManager;
import com.base.common.arch.RequestParamsManager;
import com.base.common.arch.loader.ImageLoader;
import com.base.common.tools.assist.LocationUtils;
import com.base.common.tools.system.AppUtil;
import com.base.config.multiapps.Config;
import com.base.config.multiapps.MultiConfigManager;
import com.braratra.util.CheckVersionUtil;
import com.common.unzip.AssetsZipManager;
import com.qk.sdk.login.LoginSdk;
import com.qk.sdk.login.QkLoginInterface;
import com.qk.sdk.login.bean.config.AppConfig;
import com.qk.sdk.risk.OnRiskInitCallback;
import com.qk.sdk.risk.QkRiskInterface;
import com.qk.sdk.risk.bean.RiskInitResult;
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

    /**
     * The app's id and key at the login server are not in the repo; these placeholders stand in.
     */
    public static final String QK_APP_ID = "sheep";
    public static final String QK_APP_KEY = "0000000000";

    /**
     * The app's product and channel ids and its signing seed (getSecParams' sig) are not in the
     * repo either; these placeholders stand in.
     */
    public static final String APP_ID = "1100";
    public static final String CHANNEL_ID = "official";
    public static final String SIG_SEED = "0000000000";

    /**
     * The app's ad ids are not in the repo either: these placeholders stand in for the own ad
     * server's reward-video and coin-dialog positions and tokens and the GDT, Kuaishou and
     * Toutiao app ids.
     */
    public static final String AD_REWARD_POSITION = "1001";
    public static final String AD_REWARD_TOKEN = "reward_video_token";
    public static final String AD_COIN_POSITION = "1101";
    public static final String AD_COIN_TOKEN = "coin_dialog_token";
    public static final String GDT_APP_ID = "0000000000";
    public static final String KS_APP_ID = "000000";
    public static final String TT_APP_ID = "0000000";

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
        Config.appId = APP_ID;
        Config.channelId = CHANNEL_ID;
        Config.sigSeed = SIG_SEED;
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

        // Statistics: the app's own events (stats_own, appType from the current config) and the
        // stats-lite SDK, both posted through the HTTP layer's client.
        com.base.statistic.stats_own.StatisticsManager.init(this,
                MultiConfigManager.currentConfig.getStatsAppType(), Config.channelId);
        com.raldaro.stats.lite.StatisticsManager.init(this, Config.appId, Config.channelId,
                MultiConfigManager.currentConfig.getStatsAppType(), false);

        // Video cache: CleanService empties the video player's cache once a day.
        CleanService.scheduleDailyClean(this);

        // Login and risk SDK (com.qk.sdk): the login SDK asks its server for the app's login ways;
        // risk init waits for the ZenbeDex id, which the ZenbeDex SDK hands back when started,
        // then hands back the risk id.
        Config.zenbeDexId = ZenbeDex.start(this);
        QkLoginInterface.init(this, QK_APP_ID, QK_APP_KEY);
        QkRiskInterface.init(this, new AppConfig.Builder().appId(QK_APP_ID).appKey(QK_APP_KEY)
                .packageName(getPackageName()).build(), new OnRiskInitCallback() {
            @Override
            public void onSuccess(int code, RiskInitResult result) {
                Logger.logDebug(LoginSdk.TAG, "risk init success, rcId is " + result.getRcId());
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.logDebug(LoginSdk.TAG, "risk init failed, code is " + code + " msg is " + msg);
            }
        });

        // Ads: the ad SDK's registry with its vendors, whose SDKs start here (the own ad server,
        // GDT with TMSDK, Kuaishou, Toutiao); SDKAdLoader and the vendor sessions read their ids.
        BoAdManager.init(this, new BoAdManager.GlobalConfig(), new BoringAdVendor() {
            @Override
            public void onCreateIds() {
                putIds(RequestType.REWARD_VIDEO, AD_REWARD_POSITION, AD_REWARD_TOKEN);
                putIds(RequestType.COIN_DIALOG, AD_COIN_POSITION, AD_COIN_TOKEN);
            }

            @Override
            public String getAppId() {
                return BoringAdSdkImpl.appKey;
            }
        }, new GdtAdVendorConfig() {
            @Override
            public String getAppId() {
                return GDT_APP_ID;
            }
        }, new KuaiShouVendor() {
            @Override
            public String getAppId() {
                return KS_APP_ID;
            }
        }, new TouTiaoAdVendor() {
            @Override
            public String getAppId() {
                return TT_APP_ID;
            }
        });

        // Game shell: the bundled game (assets.zip) is unpacked where the game page loads it from,
        // and the server is asked for a newer version of the game, which is downloaded and unpacked.
        AssetsZipManager.getInstance().init(this);
        CheckVersionUtil.checkVersion(this);

    }
}
