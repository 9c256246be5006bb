package com.ad.stats;

import com.ad.model.bean.ad.AdSdkInfo;
import com.base.statistic.stats_own.StatisticsManager;

/**
 * The ad SDK's tracker pings: the statistics' StatisticsManager.request (one GET per key, macros
 * filled from the ad's info) under the names the ad code calls.
 */
public class AdStatisticsManager extends StatisticsManager {
    public static final AdStatisticsManager adInstance = new AdStatisticsManager();

    public static AdStatisticsManager getInstance() {
        return adInstance;
    }

    public boolean sendUrlWithKey(String url, String key) {
        return request(url, key);
    }

    public boolean sendTrackingUrl(String url, boolean isReport, String key, AdSdkInfo info) {
        return request(url, isReport, key, info);
    }
}
