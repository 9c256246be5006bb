/*
 * A started service that takes an ad in its intent, downloads the promoted apk and installs it. It
 * enqueues an okdownload task with a notifying listener and sends the download-started tracker
 * right after enqueueing. When the task completes, it sends the download-finished tracker,
 * registers an install listener, launches the installer, and hands the ad to the retry helper. The
 * install listener later sends the installed tracker once.
 */
package com.liulishuo.download.ad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ad.boring.BoringAdDataUtil;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.install.ApkInstallManager;
import com.ad.stats.DownloadAppExposure;
import com.base.common.arch.ArchConfig;
import com.base.common.tools.cipher.MD5;
import com.download.DownloadService;
import com.download.NotificationSampleListener;
import com.download.bean.DownloadData;
import com.dorvabex.core.R;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.util.UUID;

/**
 * Gets the app an own ad promotes: downloads its apk from the ad's click url, installs it (retrying
 * as the ad says) and sends the ad's download-started, download-finished and installed trackers.
 */
public class AppActiveService extends Service {
    public static final String EXTRA_AD_DATA = "adData";

    /**
     * This is the only entry point shown. The ad travels as a Serializable extra read back in
     * onStartCommand.
     */
    public static void start(Context context, AdData data) {
        Intent intent = new Intent(context, AppActiveService.class);
        intent.putExtra(EXTRA_AD_DATA, data);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null if the system restarts the service. An intent without an ad or
        // click url does nothing, and START_NOT_STICKY keeps the system from restarting the
        // service for it.
        final AdData adData = intent == null ? null : (AdData) intent.getSerializableExtra(EXTRA_AD_DATA);
        if (adData == null || TextUtils.isEmpty(adData.getClickUrl())) {
            return START_NOT_STICKY;
        }
        // A missing ad id is replaced by a random UUID before any tracker is sent.
        if (TextUtils.isEmpty(adData.getAdId())) {
            adData.setAdId(UUID.randomUUID().toString());
        }
        final DownloadData data = new DownloadData();
        data.setUrl(adData.getClickUrl());
        // The file name is derived from the click url's MD5, so the same url always maps to the
        // same file in the download folder.
        data.setFileName("ad_download_" + MD5.hexDigest(adData.getClickUrl().getBytes()) + ".apk");
        data.setFilePath(ArchConfig.getDownloadDir());
        // With no ad title, the notification shows the file name instead.
        data.setTitle(TextUtils.isEmpty(adData.getAdTitle()) ? data.getFileName() : adData.getAdTitle());
        data.setAppName(getString(R.string.app_name));
        data.setNotifyIcon(R.drawable.push_small);
        DownloadService.downloadApk(data, this, new NotificationSampleListener(this, data) {
            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                // super.taskEnd runs first, so completion is recorded and the notification is
                // removed before the ad steps run.
                super.taskEnd(task, cause, realCause, taskSpeed);
                if (cause == EndCause.COMPLETED) {
                    DownloadAppExposure.reportDownloadFinish(AppActiveService.this, adData);
                    // The install listener is registered before the installer is launched, so the
                    // install event cannot arrive unheard.
                    reportInstall(adData);
                    DownloadService.install(data, AppActiveService.this);
                    BoringAdDataUtil.retryInstall(adData, data);
                }
            }
        });
        // enqueue returns at once, so this tracker goes out while the download is still starting.
        DownloadAppExposure.reportDownloadStart(this, adData);
        return START_NOT_STICKY;
    }

    /**
     * Sends the ad's install trackers once its app's package is installed.
     */
    public void reportInstall(final AdData adData) {
        // The target package comes from the ad's app info and is null when the ad has none.
        final String pkg = adData.getAppInfo() == null ? null : adData.getAppInfo().getPkgName();
        ApkInstallManager.getInstance().addListener(new ApkInstallManager.AppInstallStateListener() {
            @Override
            public void onInstallStateChanged(String pkgName, boolean isInstalled) {
                if (isInstalled) {
                    DownloadAppExposure.reportInstallFinish(getApplicationContext(), adData);
                    // The listener removes itself after the first install, so the install trackers
                    // are sent once per registration.
                    ApkInstallManager.getInstance().removeListener(this);
                }
            }

            @Override
            public String getTargetPackageName() {
                return pkg;
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound and is used only through start().
        return null;
    }
}
