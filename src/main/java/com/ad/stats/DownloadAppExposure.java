/*
 * Reports tracking URLs for ads held as AdData through their install-active, click, download,
 * install and deep-link stages. Each method returns early on null data or a missing URL list. It
 * gives the ad a random UUID id if it has none and sends every URL under a key made of an event
 * prefix, the URL index and the ad id. Clicks and deep-link opens send through sendTrackingUrl
 * with the SDK info and collect an own statistic for the first URL; the other stages only send
 * URLs. The prefixes match those in ApiAdDataUtil, so the same ad id yields the same keys in both.
 */
package com.ad.stats;

import android.content.Context;
import android.text.TextUtils;

import com.ad.BoAdManager;
import com.ad.boring.BoringAdDataUtil;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AppInfo;
import com.base.clog.Logger;
import com.base.statistic.stats_own.AdReportStatistic;
import com.base.statistic.stats_own.AdStatistic;

import java.util.UUID;

/**
 * Description : 上报广告
 */

public class DownloadAppExposure {

    /**
     * Any instantiation throws, so the class is used only through its static methods.
     */
    public DownloadAppExposure() {
        throw new AssertionError("This class can not be instantiated!");
    }

    public static void reportInstallActive(final Context context, final AdData data) {
        if (data == null) {
            return;
        }
        AppInfo appInfo = data.getAppInfo();
        // Install-active URLs come from suul; with no appInfo or suul list nothing is sent.
        if (appInfo != null && appInfo.getSuul() != null) {
            for (int i = 0; i < appInfo.getSuul().size(); i++) {
                if (TextUtils.isEmpty(data.getAdId())) {
                    data.setAdId(UUID.randomUUID().toString());
                }
                // Example: ad id abc gives installactive0abc, installactive1abc and so on.
                String uniqId = "installactive" + i + data.getAdId();
                AdStatisticsManager.getInstance().sendUrlWithKey(appInfo.getSuul().get(i), uniqId);
            }
        }
    }

    public static void reportClick(final Context context, final AdData data) {
        if (data == null) {
            return;
        }
        AdSdkInfo sdkInfo = data.getAdSdkInfo();
        // The click itself is handled before any tracking and runs even when there are no click
        // trackers.
        BoringAdDataUtil.handleClick(context, data);
        if (data.getClickTrackers() != null) {
            if (TextUtils.isEmpty(data.getAdId())) {
                data.setAdId(UUID.randomUUID().toString());
            }
            for (int i = 0; i < data.getClickTrackers().size(); i++) {
                String uniqId = "click" + i + data.getAdId();
                String clickTracker = data.getClickTrackers().get(i);
                // Only a true result from sendTrackingUrl leads to logging and statistics; sdkInfo
                // must then be non-null because its title is read.
                if (AdStatisticsManager.getInstance().sendTrackingUrl(clickTracker, false,
                        uniqId, sdkInfo)) {
                    // With the global isBoring flag set, each successfully sent key is logged.
                    if (BoAdManager.getGlobalConfig().isBoring) {
                        Logger.logInfo("uniqId====" + uniqId);
                    }
                    // Statistics are collected only for the first tracker, so at most once per
                    // call.
                    if (i == 0) {
                        new AdStatistic.Builder("adclick")
                                .setAdId(data.getAdId())
                                .setAdPosId(data.getAdPositionId())
                                .setAdPosType(data.adPositionType)
                                .setFrom("sdk_" + data.getSource())
                                .setAdStyle(data.getAdStyle())
                                .setEmptyExp("0")
                                .setAdDisplayType(data.getAdt())
                                .setClickUrl(data.getClickArrayString())
                                .setTitle(sdkInfo.getTitle())
                                .setPkg(data.getPkg())
                                .setIsDownload(sdkInfo.isDownload() ? "true" : "false")
                                .build()
                                .collect();
                        // A second statistic with the same fields, an AdReportStatistic, is
                        // collected only when the SDK title is non-empty.
                        if (!TextUtils.isEmpty(sdkInfo.getTitle())) {
                            new AdReportStatistic.Builder("adclick")
                                    .setAdId(data.getAdId())
                                    .setAdPosId(data.getAdPositionId())
                                    .setAdPosType(data.adPositionType)
                                    .setFrom("sdk_" + data.getSource())
                                    .setAdStyle(data.getAdStyle())
                                    .setEmptyExp("0")
                                    .setAdDisplayType(data.getAdt())
                                    .setClickUrl(data.getClickArrayString())
                                    .setTitle(sdkInfo.getTitle())
                                    .setPkg(data.getPkg())
                                    .setIsDownload(sdkInfo.isDownload() ? "true" : "false")
                                    .build()
                                    .collect();
                        }
                    }
                }
            }
        }
    }

    public static void reportDownloadFinish(final Context context, final AdData data) {
        // Returns without sending when data, its appInfo or the dful list is missing.
        if ((data == null) || (data.getAppInfo() == null) || (data.getAppInfo().getDful() == null)) {
            return;
        }

        for (int i = 0; i < data.getAppInfo().getDful().size(); i++) {
            if (TextUtils.isEmpty(data.getAdId())) {
                data.setAdId(UUID.randomUUID().toString());
            }
            // The prefix downloadfinish matches ApiAdDataUtil, so both produce the same key for
            // the same ad id and index.
            String uniqId = "downloadfinish" + i + data.getAdId();
            AdStatisticsManager.getInstance().sendUrlWithKey(data.getAppInfo().getDful().get(i), uniqId);
        }
    }

    public static void reportDownloadStart(final Context context, final AdData data) {
        // Returns without sending when data, its appInfo or the dsul list is missing.
        if ((data == null) || (data.getAppInfo() == null) || (data.getAppInfo().getDsul() == null)) {
            return;
        }

        for (int i = 0; i < data.getAppInfo().getDsul().size(); i++) {
            if (TextUtils.isEmpty(data.getAdId())) {
                data.setAdId(UUID.randomUUID().toString());
            }
            // Example key: downloadstart0abc for the first dsul URL of ad abc.
            String uniqId = "downloadstart" + i + data.getAdId();
            AdStatisticsManager.getInstance().sendUrlWithKey(data.getAppInfo().getDsul().get(i), uniqId);
        }
    }

    public static void reportInstallFinish(final Context context, final AdData data) {
        if (data == null) {
            return;
        }
        AppInfo appInfo = data.getAppInfo();
        // A missing appInfo or sful list ends the call before any ad id is assigned.
        if (appInfo == null || appInfo.getSful() == null) {
            return;
        }
        for (int i = 0; i < appInfo.getSful().size(); i++) {
            if (TextUtils.isEmpty(data.getAdId())) {
                data.setAdId(UUID.randomUUID().toString());
            }
            // Example key: installfinish2abc for the third sful URL of ad abc.
            String uniqId = "installfinish" + i + data.getAdId();
            AdStatisticsManager.getInstance().sendUrlWithKey(appInfo.getSful().get(i), uniqId);
        }
    }

    public static void reportDeepLinkOpen(final Context context, final AdData data) {
        if ((data == null) || (data.getAppInfo() == null) || (data.getAppInfo().getDpul() == null)) {
            return;
        }
        // The ad id is assigned once before the loop, so all dpul keys share it.
        if (TextUtils.isEmpty(data.getAdId())) {
            data.setAdId(UUID.randomUUID().toString());
        }
        AdSdkInfo adSdkInfo = data.getAdSdkInfo();
        // The title comes from AdData itself here, while reportClick uses the SDK info title.
        String sdkTitle=data.getAdTitle();
        // adSdkInfo must be non-null, because isDownload is read before any URL is sent.
        boolean download = adSdkInfo.isDownload();

        for (int i = 0; i < data.getAppInfo().getDpul().size(); i++) {
            // Example key: deeplinkOpen0abc for the first dpul URL of ad abc.
            String uniqId = "deeplinkOpen" + i + data.getAdId();
            if (AdStatisticsManager.getInstance().sendTrackingUrl(
                    data.getAppInfo().getDpul().get(i), false, uniqId, adSdkInfo) && i == 0) {
                // The addeeplink statistic is collected once, for index 0, when its send returned
                // true.
                new AdStatistic.Builder("addeeplink")
                        .setAdId(data.getAdId())
                        .setAdPosId(data.getAdPositionId())
                        .setAdPosType(data.adPositionType)
                        .setFrom("sdk_" + data.getSource())
                        .setAdStyle(data.getAdStyle())
                        .setEmptyExp("0")
                        .setAdDisplayType(data.getAdt())
                        .setTitle(sdkTitle)
                        .setPkg(data.getPkg())
                        .setIsDownload(download ? "true" : "false")
                        .build()
                        .collect();
            }
        }
    }
}
