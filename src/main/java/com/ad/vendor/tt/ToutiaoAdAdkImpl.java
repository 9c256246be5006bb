/*
 * Creates Toutiao ad sessions and routes requests to them. requestAd resolves the slot id, asks
 * BoSdkAdTypeCalculator for a type code, builds the matching session through createSession, stores
 * it as currentSession and starts loading. showVideo later forwards to that same session if it
 * plays video. getAdManager starts the SDK lazily under a class-wide lock guarded by a static
 * flag. A static map of download ids lets AppDownloadStatusListener show its start-download toast
 * once per id across all instances.
 */
package com.ad.vendor.tt;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.vendor.BoSdkAdTypeCalculator;
import com.ad.vendor.SdkAdSession;
import com.ad.vendor.SdkVideoAdSession;
import com.ad.vendor.SessionFactory;
import com.base.common.tools.system.ToastManager;
import com.base.config.multiapps.params.StatsParams;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadInfo;
import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

public class ToutiaoAdAdkImpl implements SessionFactory<SdkAdSession> {

    public final static String TAG = "SDKAdLoader_Toutiao";

    public final static int TIMEOUT_MS = 6000;

    public Context context;

    public SDKAdLoader adLoader;

    public TTRewardVideoAd rewardVideoAd;
    public TTRewardVideoAd cachedRewardVideoAd;

    public StatsParams statsParams;

    public SdkAdSession currentSession;
    /**
     * Set by getAdManager after initSdk returns; shared by all instances.
     */
    public static boolean initialized;
    public boolean requesting = false;

    public String pendingId = "";
    public NotificationManager notificationManager;
    /**
     * Maps a download id to whether its toast was shown; because it is static, one record per id
     * is shared by every instance.
     */
    public static Map<Long, Boolean> downloadToastShown = new HashMap<>();

    public static Map getDownloadMap() {
        return downloadToastShown;
    }

    public ToutiaoAdAdkImpl(Context context, SDKAdLoader loader) {
        this.context = context;
        this.adLoader = loader;
        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }
    /**
     * Checks the flag again inside the lock, so two threads racing here start the SDK once. If
     * initSdk throws, the flag stays false and the next call tries again.
     */
    public static TTAdManager getAdManager() {
        if (!initialized) {
            synchronized (ToutiaoAdAdkImpl.class) {
                if (!initialized) {
                    initSdk(BoAdManager.getApplication());
                    initialized = true;
                }
            }
        }
        return TTAdSdk.getAdManager();
    }

    public void resetRewardVideo() {
        rewardVideoAd = null;
    }

    public boolean hasRewardVideo() {
        return this.rewardVideoAd != null;
    }

    public boolean isCurrentRewardVideo() {
        // Compares by identity: true only when the cached ad is the very object currently held, so
        // both being null gives false.
        return (cachedRewardVideoAd != null && cachedRewardVideoAd == rewardVideoAd);
    }

    @Override
    public SdkAdSession createSession(int type) {
        // Session type codes as calculated by BoSdkAdTypeCalculator
        switch (type) {
            // Codes not listed fall to TtDefaultSession, so an unknown type still gets a session.
            case 0:
                return new TtVideoSession(this);
            case 10:
                return new TtSplashSession(this);
            case 20:
                return new TtNativeSession(this);
            case 21:
                return new TtNativeExpressSession(this);
            case 52:
                return new TtBannerSession(this);
            case 53:
                return new TtLockBanner(this);
            default:
                return new TtDefaultSession(this);
        }
    }

    public void setStatsParams(StatsParams params) {
        this.statsParams = params;
    }


    /**
     * Always 0 here, whatever the arguments.
     */
    public int getRequestCode(int type, RequestType requestType) {
        return 0;
    }

    private String getVendorAdId(RequestType type) {
        return BoAdManager.getVendorConfig(AdSdkVendor.TOUTIAO).getAdId(type);
    }

    /**
     * A position id in extras overrides the vendor config, and the chosen id is written back to extras
     * so later readers see the id actually requested. Each call replaces currentSession.
     */
    public void requestAd(SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        // Example: with config id A and extras.adPositionId B, B is loaded and left in extras;
        // with null extras, A is loaded and nothing is written back.
        String adId = getVendorAdId(requestWrapper.requestType);
        if (requestWrapper.extras != null && !TextUtils.isEmpty(requestWrapper.extras.adPositionId)) {
            adId = requestWrapper.extras.adPositionId;
        }
        if(requestWrapper.extras != null)
            requestWrapper.extras.adPositionId = adId;

        // The extras passed here already hold the chosen id.
        final int type = BoSdkAdTypeCalculator.getInstance().calculateAdType(requestWrapper.extras,requestWrapper.requestType);
        this.currentSession = createSession(type);
        if (currentSession != null) {
            currentSession.loadAd(requestWrapper, "", adId);
        }
    }

    /**
     * Reads the app id from the registered Toutiao vendor config, so that config must exist before
     * the first getAdManager call. Unlike TouTiaoAdVendor.init, debug is fixed to true.
     */
    public static void initSdk(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(BoAdManager.getVendorConfig(AdSdkVendor.TOUTIAO).getAppId())
                .useTextureView(false)
                .appName("DemoApp_android")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(true)
                .directDownloadNetworkType(4, 3, 5)
                .supportMultiProcess(true)
                .build());
    }

    public void showVideo(FragmentActivity context, final SDKAdLoader.SdkAdRequestWrapper requestPackage) {
        // Any other session type, or no session yet, makes this a no-op; 0 is passed as the show
        // call's second argument.
        if (currentSession instanceof SdkVideoAdSession) {
            ((SdkVideoAdSession) currentSession).show(context, 0, requestPackage);
        }
    }

    private static class AppDownloadStatusListener implements TTGlobalAppDownloadListener {
        public Context context;

        public AppDownloadStatusListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadActive(TTAppDownloadInfo ttAppDownloadInfo) {
            // A missing or false entry shows the toast and records true, so each download id gets
            // one toast and later active callbacks for it do nothing.
            if (getDownloadMap().get(ttAppDownloadInfo.getId()) == null || getDownloadMap().get(ttAppDownloadInfo.getId()).equals(false)) {
                ToastManager.makeSafeToast(context, "开始下载应用", Toast.LENGTH_SHORT).show();
                getDownloadMap().put(ttAppDownloadInfo.getId(), true);
            }

        }

        @Override
        public void onDownloadFinished(TTAppDownloadInfo ttAppDownloadInfo) {
        }

        @Override
        public void onDownloadFailed(TTAppDownloadInfo ttAppDownloadInfo) {
        }

        @Override
        public void onInstalled(String s, String s1, long l, int i) {

        }

        @Override
        public void onDownloadPaused(TTAppDownloadInfo ttAppDownloadInfo) {
        }

    }
}
