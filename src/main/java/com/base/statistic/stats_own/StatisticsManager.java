/*
 * Fires one-shot statistics GET requests whose URLs carry placeholders filled in from device
 * values and optional ad SDK data. init stores the application and reads dpi, Wi-Fi BSSID and
 * version once into static fields that every later request reads. A shared instance holds url,
 * isReport, cacheKey and adSdkInfo, which chained setters set and send consumes; callers can also
 * pass these straight to an overload of request. A request is skipped when its cacheKey was seen
 * before; otherwise it runs on the AsyncTask thread pool and its response is discarded.
 */
package com.base.statistic.stats_own;

import android.app.Application;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.base.common.arch.http.HttpRequestManager;
import com.base.common.tools.system.PackageUtil;
import com.base.statistic.stats_own.bean.AdSdkInfo;
import com.base.statistic.stats_own.utils.ParamsUtil;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class StatisticsManager {
    public static final String TAG = "StatisticsManager";
    public static StatisticsManager instance = new StatisticsManager();
    public static Application application;
    public static String appName;
    public static String dpi = "";
    public static String bssid = "";
    public static String versionName = "";
    public static String channel = "";

    public OkHttpClient httpClient = HttpRequestManager.getClient();
    public String url = "";
    public AdSdkInfo adSdkInfo;
    public boolean isReport = false;
    public String cacheKey = "";

    /**
     * 初始化
     */
    public static void init(Application app, String appName, String channelVersion) {
        application = app;
        StatisticsManager.appName = appName;
        dpi = ParamsUtil.getDpi(app);
        bssid = ParamsUtil.getWifiBssid(app);
        channel = channelVersion;
        versionName = PackageUtil.getVersionName(app, app.getPackageName());
    }


    /**
     * get application
     */
    public static Application getApplication() {
        return application;
    }

    /**
     * get instance of StatisticMananger
     */
    public static StatisticsManager getInstance() {
        return instance;
    }

    /**
     * Uses whatever the setters last stored, and the fields are not cleared afterwards, so a
     * second send with the same cacheKey returns false.
     */
    public synchronized boolean send() {
        boolean request = this.request(url, isReport, cacheKey, adSdkInfo);
        Log.d(TAG, "send: request=" + request);
        return request;
    }

    public synchronized StatisticsManager setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public synchronized StatisticsManager setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Falls back to a fixed name when init was not called or was given a null or empty name.
     */
    public static String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            return "fancycall";
        } else {
            return appName;
        }
    }

    public synchronized StatisticsManager setIsReport(boolean isReport) {
        this.isReport = isReport;
        return this;
    }

    public synchronized StatisticsManager setAdSdkInfo(AdSdkInfo adSdkInfo) {
        this.adSdkInfo = adSdkInfo;
        return this;
    }

    /**
     * do a http request
     * request not result
     *
     * @param uri 需要被组装的地址
     * @return true if the request was queued
     */
    public synchronized boolean request(String uri, String cacheKey) {
        return this.request(uri, false, cacheKey);
    }

    /**
     * url本身作为cacheKey
     */
    public synchronized boolean request(String url) {
        // The key is the URL before placeholder substitution, so a template containing
        // ___TIMESTAMP___ still fires only once.
        return this.request(url, false, url);
    }


    public synchronized boolean request(String url, boolean isReport, String cacheKey) {
        return this.request(url, isReport, cacheKey, null);
    }

    /**
     * request url ,and not care result
     *
     * @param url      url地址
     * @return true if the request was queued, false if the url is empty or the cacheKey was already used
     */
    public synchronized boolean request(String url, boolean isReport, String cacheKey, AdSdkInfo adSdkInfo) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // One clock reading feeds all three time placeholders: with ts = 12345678, ___TIMESTAMP___
        // and ___CLICK_UP_TS___ become 12345678 and ___TIME_SECOND___ becomes 12345 by integer
        // division; String.replace swaps every occurrence.
        long ts = System.currentTimeMillis();
        url = url.replace("___TIMESTAMP___", ts + "");
        url = url.replace("___TIME_SECOND___", (ts / 1000) + "");
        url = url.replace("___CLICK_UP_TS___", ts + "");
        if (!TextUtils.isEmpty(dpi)) {
            url = url.replace("__DPI__", dpi);
        }

        if (!TextUtils.isEmpty(bssid)) {
            url = url.replace("__BSSID__", bssid);
        }

        if (adSdkInfo != null) {
            if (!TextUtils.isEmpty(adSdkInfo.getSdkKey())) {
                url = url.replace("___TITLE___", adSdkInfo.getSdkKey());
            }

            if (!TextUtils.isEmpty(adSdkInfo.getEncodedExtraInfo())) {
                url = url.replace("___ISDOWNLOAD___", adSdkInfo.getEncodedExtraInfo());
            }

            // Always filled when adSdkInfo is present, as "true" or "false", while the two
            // placeholders above are replaced only when their values are non-empty.
            url = url.replace("___LDP___", adSdkInfo.isEnabled() + "");
        }

        // The key is marked before the request is queued, so a failed network call still counts as
        // sent and is not retried under the same key.
        if (!HttpCacheUtil.isCached(cacheKey)) {
            HttpCacheUtil.markCached(cacheKey);
        } else {
            return false;
        }

        try {
            final String finalUrl = url;
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The default User-Agent is swapped for the shared one, and FORCE_NETWORK
                        // makes OkHttp skip its cache and always contact the server.
                        Request request = new Request.Builder()
                                .url(finalUrl)
                                .removeHeader("User-Agent")
                                .addHeader("User-Agent", HttpRequestManager.getUserAgent())
                                .cacheControl(CacheControl.FORCE_NETWORK)
                                .build();
                        // Closing the response releases its connection; the body is never read.
                        httpClient.newCall(request).execute().close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True means the work was handed to the executor, not that the server answered.
        return true;
    }


}
