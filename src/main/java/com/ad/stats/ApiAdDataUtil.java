/*
 * Reports tracking events for API ads and drives the path from a click to a download and install.
 * A click first tries the ad's deep link; if that fails, the ad style decides what happens: for
 * download ads, an APK download starts, after a confirmation dialog when not on WiFi.
 * startDownload builds a DownloadData and either downloads it or reuses a finished file.
 * Completion leads to installDownloadedApk, which installs the APK and waits for the matching
 * package to appear. Every stage sends the ad's tracking URLs under keys built from an event
 * prefix, the URL index and the ad id, and collects one own statistic when the first URL's send
 * returns true.
 */
package com.ad.stats;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.ad.BoAdManager;
import com.ad.StoragePermissionManager;
import com.ad.common.AdSdkVendor;
import com.ad.common.AdStyle;
import com.ad.common.RequestType;
import com.ad.install.ApkInstallManager;
import com.ad.model.bean.ad.ApiAdDataInterface;
import com.ad.model.bean.feeds.FeedsListDownloadAppInfo;
import com.ad.model.bean.feeds.FeedsListItemExtInfo;
import com.dorvabex.core.R;
import com.base.clog.Logger;
import com.base.common.arch.ArchConfig;
import com.base.common.tools.assist.Network;
import com.base.common.tools.cipher.MD5;
import com.base.common.tools.file.FileUtil;
import com.base.common.tools.system.PackageUtil;
import com.base.common.tools.system.ToastManager;
import com.base.statistic.stats_own.AbstractStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.base.statistic.stats_own.HttpCacheUtil;
import com.download.DownloadService;
import com.download.NotificationSampleListener;
import com.download.bean.DownloadData;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.util.UUID;

/**
 * Description : API广告数据信息统一处理代码工具类
 */

public class ApiAdDataUtil {

    /**
     * Log tag for the debug message written when an install starts.
     */
    public static final String TAG = "ApiAdDataUtil";

    //下载完成,执行安装操作
    public static void onDownloadCompleted(DownloadData downloadData, Context context,
                                           ApiAdDataInterface adInfo, FeedsListItemExtInfo extInfo) {
        // Called by the listener in startDownload when a download ends with COMPLETED; it forwards
        // unchanged to installDownloadedApk.
        installDownloadedApk(downloadData, context, adInfo, extInfo);
    }

    /**
     * 安装apk, 并上报下载完成和安装完成统计
     */
    public static void installDownloadedApk(DownloadData downloadData,
                                            Context context, ApiAdDataInterface adInfo,
                                            final FeedsListItemExtInfo extInfo) {
        // The install is started with the application context, not the passed one, and the
        // download-finish reports below run right after it without waiting for the install
        // outcome.
        DownloadService.install(downloadData, BoAdManager.getApplication());
        //上报下载完成
        if (extInfo.getAppInfo() != null && extInfo.getAppInfo().getDful() != null) {
            // One send per dful URL; a null appInfo or dful list skips download-finish reporting
            // but not the install listener below.
            for (int i = 0; i < extInfo.getAppInfo().getDful().size(); i++) {
                // The ad id is assigned lazily with a random UUID, so an ad with no id still gets
                // keys, and later events on the same extInfo reuse that id.
                if (TextUtils.isEmpty(extInfo.getAdid())) {
                    extInfo.setAdid(UUID.randomUUID().toString());
                }
                // Key example: index 1 with ad id abc gives downloadfinish1abc, so each URL of
                // each event gets its own key.
                String uniqId = "downloadfinish" + i + extInfo.getAdid();
                // The own addownload statistic with event finish is collected only for index 0 and
                // only if that send returned true; it carries all dful URLs joined, so there is at
                // most one such statistic per call.
                if (AdStatisticsManager.getInstance().sendUrlWithKey(extInfo.getAppInfo().getDful().get(i), uniqId) && i == 0) {
                    new AdStatistic.Builder("addownload")
                            .setAdId(extInfo.getAdid())
                            .setAdPosType(adInfo.getAdRequestType().value())
                            .setFrom(extInfo.getSource())
                            .setAdStyle(extInfo.getAdStyle())
                            .setAdDisplayType(extInfo.getAdt())
                            .setDownloadEvent("finish")
                            .setDownloadEventUrl(AbstractStatistic.joinList(extInfo.getAppInfo().getDful()))
                            .setTitle(adInfo.getTitle())
                            .build()
                            .collect();
                }
            }
        }
        //安装成功后的操作,通过apk的包名判断安装成功
        final String packageName = PackageUtil.getApkPackageName(context,
                downloadData.getFilePath() + "/" + downloadData.getFileName());
        // packageName was parsed from the APK file at filePath + "/" + fileName; the listener
        // below matches installs against it.
        Logger.logDebug(TAG, "start install package " + packageName);
        // The listener outlives this call and stays registered with ApkInstallManager until an
        // install matching packageName arrives, and only then removes itself.
        ApkInstallManager.getInstance().addListener(new ApkInstallManager.AppInstallStateListener() {
            @Override
            public void onInstallStateChanged(String pkgName, boolean isInstalled) {
                // Matching is by substring: an installed name that contains packageName counts,
                // e.g. com.a.b.lite matches com.a.b. Empty names on either side never match.
                if (isInstalled && !TextUtils.isEmpty(packageName)
                        && !TextUtils.isEmpty(pkgName) && pkgName.contains(packageName)) {
                    // Install-finish URLs come from sful; a null appInfo or sful list skips these
                    // sends but the coin check and listener removal below still run.
                    if (extInfo.getAppInfo() != null && extInfo.getAppInfo().getSful() != null) {
                        //发送安装完成统计
                        for ( int n = 0; n < extInfo.getAppInfo().getSful().size(); n++) {
                            if (TextUtils.isEmpty(extInfo.getAdid())) {
                                extInfo.setAdid(UUID.randomUUID().toString());
                            }
                            // Same key scheme with prefix installfinish, e.g. installfinish0abc
                            // for the first sful URL of ad abc.
                            String uniqId = "installfinish" + n + extInfo.getAdid();
                            // As with download finish, only a successful send of index 0 collects
                            // the addownload statistic, here with event install and all sful URLs
                            // joined.
                            if (AdStatisticsManager.getInstance().sendUrlWithKey(extInfo.getAppInfo().getSful().get(n), uniqId) && n == 0) {
                                new AdStatistic.Builder("addownload")
                                        .setAdId(extInfo.getAdid())
                                        .setAdPosType(adInfo.getAdRequestType().value())
                                        .setFrom(extInfo.getSource())
                                        .setAdStyle(extInfo.getAdStyle())
                                        .setAdDisplayType(extInfo.getAdt())
                                        .setDownloadEvent("install")
                                        .setDownloadEventUrl(AbstractStatistic.joinList(extInfo.getAppInfo().getSful()))
                                        .setTitle(adInfo.getTitle())
                                        .build()
                                        .collect();
                            }
                        }
                    }
                    // The coin check runs on every matched install with a null context, using the
                    // ad id that may have been assigned above.
                    checkAndCacheCoin(null, adInfo.getCoinToken(),
                            extInfo.getAdid(), adInfo.getCoin(), false);
                    // Removing itself from inside its own callback means a later install of the
                    // same package does not report again.
                    ApkInstallManager.getInstance().removeListener(this);
                }
            }

            @Override
            public String getTargetPackageName() {
                // Returns the same package name used in the match above.
                return packageName;
            }
        });
    }

    /**
     * 上报广告曝光
     *
     * @param extInfo    广告信息.
     */
    public static void reportExposure(FeedsListItemExtInfo extInfo, String title,
                                      RequestType requestType, String channel) {
        // Without an extInfo or an exp list nothing is reported.
        if (extInfo == null || extInfo.getExp() == null) {
            return;
        }
        // The branch is chosen from title and vendor, which do not change inside the loop, so all
        // exp URLs take the same path.
        for (int i = 0; i < extInfo.getExp().size(); i++) {
            // An empty title with no SDK vendor (null or NONE) is treated as an empty exposure: it
            // is reported only when the global isBoring flag is set, and tagged emptyExp 1.
            if (TextUtils.isEmpty(title) &&
                    (extInfo.getAdSdkVendor() == null || extInfo.getAdSdkVendor() == AdSdkVendor.NONE)) {
                if (BoAdManager.getGlobalConfig().isBoring) {
                    if (TextUtils.isEmpty(extInfo.getAdid())) {
                        extInfo.setAdid(UUID.randomUUID().toString());
                    }
                    // Both branches use the prefix expose, so an empty and a normal exposure of
                    // the same ad produce the same keys, e.g. expose0abc.
                    String uniqId = "expose" + i + extInfo.getAdid();
                    // The adinview statistic is collected once, for index 0, and only when that
                    // send returned true.
                    if (AdStatisticsManager.getInstance().sendUrlWithKey(extInfo.getExp().get(i), uniqId) && i == 0) {
                        new AdStatistic.Builder("adinview")
                                .setAdId(extInfo.getAdid())
                                .setChannel(channel)
                                .setAdPosType(requestType.value())
                                .setFrom(extInfo.getSource())
                                .setAdStyle(extInfo.getAdStyle())
                                .setEmptyExp("1")
                                .setAdDisplayType(extInfo.getAdt())
                                .setExpUrl(extInfo.getExpArrayString())
                                .setTitle(title)
                                .build()
                                .collect();
                    }
                }
            } else {
                // Normal exposures are reported whatever isBoring holds, with emptyExp 0.
                if (TextUtils.isEmpty(extInfo.getAdid())) {
                    extInfo.setAdid(UUID.randomUUID().toString());
                }

                String uniqId = "expose" + i + extInfo.getAdid();
                if (AdStatisticsManager.getInstance().sendUrlWithKey(extInfo.getExp().get(i), uniqId) && i == 0) {
                    new AdStatistic.Builder("adinview")
                            .setAdId(extInfo.getAdid())
                            .setChannel(channel)
                            .setAdPosType(requestType.value())
                            .setFrom(extInfo.getSource())
                            .setAdStyle(extInfo.getAdStyle())
                            .setEmptyExp("0")
                            .setAdDisplayType(extInfo.getAdt())
                            .setExpUrl(extInfo.getExpArrayString())
                            .setTitle(title)
                            .build()
                            .collect();
                }
            }
        }
    }

    // SplashFragment's names for the exposure and the click of its ad.
    public static void reportShow(FeedsListItemExtInfo extInfo, String title,
                                  RequestType requestType, String channel) {
        reportExposure(extInfo, title, requestType, channel);
    }

    public static void reportClick(FeedsListItemExtInfo extInfo, ApiAdDataInterface adInfo,
                                   Context context, String channel) {
        handleAdClick(extInfo, adInfo, context, channel);
    }

    /**
     * extInfo must be non-null because getAppInfo is read at once; click URLs are reported at the
     * end whether or not the deep link opened.
     */
    public static void handleAdClick(final FeedsListItemExtInfo extInfo,
                                     final ApiAdDataInterface adInfo,
                                     final Context context, final String channel) {
        FeedsListDownloadAppInfo appInfo = extInfo.getAppInfo();
        //DeepLink 打开并上报
        boolean opend = false;
        // Any exception from parsing the link or starting the activity, such as no activity
        // handling the URI, leaves opend false so the style handling below runs instead.
        if (appInfo != null && !TextUtils.isEmpty(extInfo.getAppInfo().getDeepLink())) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(extInfo.getAppInfo().getDeepLink()));
                context.startActivity(intent);
                opend = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (opend) {
            // Deep-link URLs in dpul are reported only after startActivity returned without
            // throwing.
            if (extInfo.getAppInfo() != null && extInfo.getAppInfo().getDpul() != null) {
                // Here the ad id is assigned once before the loop, so all dpul keys share it, e.g.
                // deeplinkOpen0abc and deeplinkOpen1abc.
                if (TextUtils.isEmpty(extInfo.getAdid())) {
                    extInfo.setAdid(UUID.randomUUID().toString());
                }
                for (int i = 0; i < extInfo.getAppInfo().getDpul().size(); i++) {
                    String uniqId = "deeplinkOpen" + i + extInfo.getAdid();
                    if (AdStatisticsManager.getInstance().sendUrlWithKey(extInfo.getAppInfo().getDpul().get(i), uniqId) && i == 0) {
                        // A null request type gives an empty position type here instead of calling
                        // value().
                        new AdStatistic.Builder("addeeplink")
                                .setAdId(extInfo.getAdid())
                                .setChannel(channel)
                                .setAdPosType(adInfo.getAdRequestType() != null ? adInfo.getAdRequestType().value() : "")
                                .setFrom(extInfo.getSource())
                                .setAdStyle(extInfo.getAdStyle())
                                .setAdDisplayType(extInfo.getAdt())
                                .setExpUrl(extInfo.getExpArrayString())
                                .setTitle(extInfo.getTitle())
                                .build()
                                .collect();
                    }
                }
            }
        }
        //DeepLink未打开时按广告样式处理
        if (!opend) {
            // Styles are compared by their value strings; a style matching none of these branches
            // leads straight to click reporting.
            if (AdStyle.MINIPROGRAM.value().equals(extInfo.getAdStyle())) {
                // 小程序广告在此不做处理
            } else if (AdStyle.WEB.value().equals(extInfo.getAdStyle())) {
                if (!TextUtils.isEmpty(extInfo.getLdp())) {
                    "1".equals(extInfo.getWebViewStyle());
                }
            } else if (AdStyle.DOWNLOAD.value().equals(extInfo.getAdStyle()) &&
                    !TextUtils.isEmpty(extInfo.getLdp())) {
                // A launch of the ad's package is requested whenever pkgName is non-empty, and the
                // download below still proceeds afterwards.
                if (null != extInfo.getAppInfo() && !TextUtils.isEmpty(extInfo.getAppInfo().getPkgName())) {
                    //如果存在原始广告包名，则启动app
                    PackageUtil.launchMainActivityNoExtras(context, extInfo.getAppInfo().getPkgName());
                }
                // Downloads start only from an Activity context, which the confirmation
                // AlertDialog needs; with any other context this branch does nothing.
                if (context instanceof Activity) {
                    if (Network.isWifi(context)) {
                        // Passing false makes startDownload request storage permission when it is
                        // missing.
                        startDownload(context, adInfo, extInfo, false);
                    } else {
                        long size = 0;
                        if (extInfo.getAppInfo() != null) {
                            try {
                                // A null or non-numeric size string throws inside parseLong and
                                // leaves size at 0.
                                size = Long.parseLong(extInfo.getAppInfo().getSize());
                            } catch (Exception ignored) {
                            }
                        }
                        // The generic wording is used when size is 0 or negative; a positive size
                        // such as 10485760 is formatted by FileUtil for the message.
                        String sizeStr = "一定";
                        if (size > 0) {
                            sizeStr = FileUtil.formatFileSize(size);
                        }
                        String message = "您现在处于非WiFi环境下，下载将消耗"
                                + sizeStr + "流量，是否继续？";
                        // Cancel only dismisses the dialog; only OK starts the download, with the
                        // same arguments as the WiFi path.
                        new AlertDialog.Builder(context).setMessage(message)
                                .setNegativeButton(android.R.string.cancel, null)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startDownload(context, adInfo, extInfo, false);
                                    }
                                }).show();
                    }
                }
            }
        }
        // 上报点击
        if (extInfo.getClick() != null) {
            // Click URLs are skipped here for two source values: the one handled by
            // reportBaiduClick, which adds touch coordinates, and apiydt, which that method also
            // returns early for.
            for (int i = 0; i < extInfo.getClick().size(); i++) {
                if (extInfo != null && !"百度".equals(extInfo.getSource())
                        && !"apiydt".equals(extInfo.getSource())) {
                    if (TextUtils.isEmpty(extInfo.getAdid())) {
                        extInfo.setAdid(UUID.randomUUID().toString());
                    }
                    // The click prefix and index match those in reportBaiduClick, so both methods
                    // give the same key for the same ad id and URL index.
                    String uniqId = "click" + i + extInfo.getAdid();
                    // One adclick statistic is collected for index 0 if its send returned true,
                    // with all click URLs joined.
                    if (AdStatisticsManager.getInstance().sendUrlWithKey(extInfo.getClick().get(i), uniqId) && i == 0) {
                        new AdStatistic.Builder("adclick")
                                .setAdId(extInfo.getAdid())
                                .setChannel(channel)
                                .setAdPosType(adInfo.getAdRequestType().value())
                                .setFrom(extInfo.getSource())
                                .setAdStyle(extInfo.getAdStyle())
                                .setEmptyExp("0")
                                .setAdDisplayType(extInfo.getAdt())
                                .setClickUrl(extInfo.getClickArrayString())
                                .setTitle(adInfo.getTitle())
                                .build()
                                .collect();
                    }
                }
            }
        }
    }

    /**
     * The file name is derived from an MD5 of ldp, so the same landing URL always maps to the same
     * APK file, and an earlier completed download can be reused; ldp must be non-null. Without
     * WRITE_EXTERNAL_STORAGE nothing is downloaded or reported, and permission is requested only
     * when checkStoragePermission is false.
     */
    public static void startDownload(final Context context,
                                     final ApiAdDataInterface adInfo,
                                     final FeedsListItemExtInfo extInfo,
                                     boolean checkStoragePermission) {
        final DownloadData data = new DownloadData();
        // Example name: ad_download_ followed by the 32-character hex digest of the ldp bytes,
        // then .apk.
        final String filename = "ad_download_" + MD5.hexDigest(extInfo.getLdp().getBytes()) + ".apk";
        data.setFileName(filename);
        // The app name comes from this app's own string resource, not from the ad.
        data.setAppName(context.getString(R.string.app_name));
        data.setFilePath(ArchConfig.getDownloadDir());
        data.setNotifyIcon(R.drawable.push_small);
        data.setTitle(filename);
        data.setUrl(extInfo.getLdp());
        boolean hasPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            if (!checkStoragePermission) {
                StoragePermissionManager.requestStoragePermission((Object) context);
            }
        } else {
            // taskEnd calls the parent first so its notification handling runs before the install
            // starts.
            NotificationSampleListener listener = new NotificationSampleListener(context, data) {

                @Override
                public void taskStart(@NonNull DownloadTask task) {
                    super.taskStart(task);
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                    @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                    super.taskEnd(task, cause, realCause, taskSpeed);
                    // Only COMPLETED leads to the install; other okdownload end causes such as
                    // ERROR or CANCELED end the task with no install and no finish report.
                    if (cause == EndCause.COMPLETED) { //下载完成
                        onDownloadCompleted(data, context, adInfo, extInfo);
                    }
                }
            };
            listener.setSmallIcon(R.drawable.push_small);
            Application application = BoAdManager.getApplication();
            //apk已下载则直接安装,否则开始下载
            if (NotificationSampleListener.isTaskCompleted(data.getUrl(), application) &&
                    DownloadService.isDownloaded(data, application)) {
                // Both checks must hold: the task for this URL is recorded as completed and the
                // file is present. Then the install runs at once, and download-finish URLs are
                // sent again under the same keys.
                installDownloadedApk(data, context, adInfo, extInfo);
            } else {
                DownloadService.downloadApk(data, context, listener);
            }
            //上报下载开始
            if (extInfo.getAppInfo() != null && extInfo.getAppInfo().getDsul() != null) {
                // Download-start URLs are reported on both branches, including when an existing
                // file is installed directly.
                for (int i = 0; i < extInfo.getAppInfo().getDsul().size(); i++) {
                    if (TextUtils.isEmpty(extInfo.getAdid())) {
                        extInfo.setAdid(UUID.randomUUID().toString());
                    }
                    // Prefix downloadstart, e.g. downloadstart0abc for the first dsul URL.
                    String uniqId = "downloadstart" + i + extInfo.getAdid();
                    if (AdStatisticsManager.getInstance().sendUrlWithKey(extInfo.getAppInfo().getDsul().get(i), uniqId) && i == 0) {
                        new AdStatistic.Builder("addownload")
                                .setAdId(extInfo.getAdid())
                                .setAdPosType(adInfo.getAdRequestType().value())
                                .setFrom(extInfo.getSource())
                                .setAdStyle(extInfo.getAdStyle())
                                .setAdDisplayType(extInfo.getAdt())
                                .setDownloadEvent("start")
                                .setDownloadEventUrl(AbstractStatistic.joinList(extInfo.getAppInfo().getDsul()))
                                .setTitle(adInfo.getTitle())
                                .build()
                                .collect();
                    }
                }
            }
            // The coin toast needs a positive coin and an ad id not yet cached in HttpCacheUtil;
            // it uses the application context and a long duration, while the plain toast uses the
            // passed context.
            if (adInfo.getCoin() > 0 && !HttpCacheUtil.isCached(extInfo.getAdid())) {
                ToastManager.makeSafeToast(application, "已开始下载,安装完成后可获得" +
                        adInfo.getCoin() + "金币", Toast.LENGTH_LONG).show();
            } else {
                ToastManager.makeSafeToast(context, "开始下载应用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends click URLs with touch coordinates appended, only for the source value matched below;
     * down and up must be non-null when such an ad has click URLs.
     */
    public static void reportBaiduClick(final FeedsListItemExtInfo extInfo,
                                        final ApiAdDataInterface apiAdInfo,
                                        final Context context,
                                        MotionEvent down, MotionEvent up, View view, String channel) {
        // 上报点击,附带触摸坐标
        if (extInfo != null && "apiydt".equals(extInfo.getSource())) {
            // apiydt ads send no click URLs here, and handleAdClick skips them too.
            return;
        }
        if (extInfo.getClick() != null) {
            for (int i = 0; i < extInfo.getClick().size(); i++) {
                // Ads from any other source send nothing from this method.
                if (extInfo != null && "百度".equals(extInfo.getSource())) {
                    String baiduClickUrl = extInfo.getClick().get(i);
                    // Raw screen coordinates of the press and release events, cut to int by the
                    // casts.
                    int touchx = (int) down.getRawX();
                    int touchy = (int) down.getRawY();
                    int x = (int) up.getRawX();
                    int y = (int) up.getRawY();
                    // Builds &tc= plus a JSON object with quoted string values. For example, down
                    // at (120.7, 300.2) and up at (121.0, 301.9) gives
                    // &tc={"touch_x":"120","touch_y":"300","release_x":"121","release_y":"301"}.
                    StringBuilder buf = new StringBuilder();
                    buf.append("&tc=");
                    buf.append("{");
                    buf.append("\"").append("touch_x").append("\":");
                    buf.append("\"").append(touchx).append("\"");
                    buf.append(",");
                    buf.append("\"").append("touch_y").append("\":");
                    buf.append("\"").append(touchy).append("\"");
                    buf.append(",");
                    buf.append("\"").append("release_x").append("\":");
                    buf.append("\"").append(x).append("\"");
                    buf.append(",");
                    buf.append("\"").append("release_y").append("\":");
                    buf.append("\"").append(y).append("\"");
                    buf.append("}");
                    // The suffix starts with & and is appended to the click URL as is, with no
                    // encoding.
                    baiduClickUrl = baiduClickUrl + buf.toString();
                    if (TextUtils.isEmpty(extInfo.getAdid())) {
                        extInfo.setAdid(UUID.randomUUID().toString());
                    }
                    // The key is identical to the one handleAdClick would use for the same index
                    // and ad id.
                    String uniqId = "click" + i + extInfo.getAdid();
                    if (AdStatisticsManager.getInstance().sendUrlWithKey(baiduClickUrl, uniqId) && i == 0) {
                        // The position type is always FEEDS_SMALL here, whatever the ad's request
                        // type, and the click URL list carries the same coordinate suffix.
                        new AdStatistic.Builder("adclick")
                                .setAdId(extInfo.getAdid())
                                .setChannel(channel)
                                .setAdPosType(RequestType.FEEDS_SMALL.value())
                                .setFrom(extInfo.getSource())
                                .setAdStyle(extInfo.getAdStyle())
                                .setEmptyExp("0")
                                .setAdDisplayType(extInfo.getAdt())
                                .setClickUrl(extInfo.getClickArrayString(buf.toString()))
                                .setTitle(apiAdInfo.getTitle())
                                .build()
                                .collect();
                    }
                }
            }
        }
    }

    /**
     * 是否支持该sdk广告样式
     *
     * @param feedsListItem 广告对象
     * @return 是否支持
     */
    public static boolean isSupportedSdkStyle(FeedsListItemExtInfo feedsListItem) {

        // GDT ads are supported only with style NATIVE, compared without case. TOUTIAO ads are
        // supported unless their style is TEMPLATE. A null item or any other vendor counts as
        // supported.
        if (feedsListItem != null && AdSdkVendor.GDT == feedsListItem.getAdSdkVendor()) {
            String sdkStyle = feedsListItem.getSdkStyle();
            // equalsIgnoreCase returns false for null, so a GDT ad with no style is unsupported.
            if ("NATIVE".equalsIgnoreCase(sdkStyle)) {
                return true;
            }
            return false;
        } else if (feedsListItem != null &&
                AdSdkVendor.TOUTIAO == feedsListItem.getAdSdkVendor()) {
            String sdkStyle = feedsListItem.getSdkStyle();
            // By the same rule, a TOUTIAO ad with a null style is supported.
            if ("TEMPLATE".equalsIgnoreCase(sdkStyle)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Runs the coin check first, then collects one adclick statistic for an SDK ad. The from field
     * gets the sdk_ prefix, so source x becomes sdk_x, and a null requestType gives the literal
     * unkown.
     */
    public static void reportSdkAdClick(Context context, String positionId, String title,
                                        String adid, double coin, String coinToken,
                                        boolean isEmptyCallback, RequestType requestType,
                                        String source){
        checkAndCacheCoin(context, coinToken, adid, coin, isEmptyCallback);
        AdStatistic.Builder builder = new AdStatistic.Builder("adclick")
                .setAdPosType(requestType != null ? requestType.value() : "unkown")
                .setFrom("sdk_" + source)
                .setTitle(title)
                .setAdId(adid)
                .setAdPosId(positionId);
        builder.build().collect();
    }

    public static void checkAndCacheCoin(Context context, String coinToken, String adid,
                                         double coin, Boolean emptyCallback) {
        // Only a positive coin reaches HttpCacheUtil.isCached; zero or negative coins do nothing.
        if (coin > 0) {
            HttpCacheUtil.isCached(adid);
        }
    }
}
