/*
 * Collects a device parameter map and posts caller-supplied maps as form data to one of two
 * configurable endpoints, a report URL and an ad-log URL. The endpoints live in static UrlPair
 * fields, so a setter changes them for every instance, while each instance keeps its own params
 * map, refreshed from ParamField.buildParams whenever getParams is called. Sends go to the shared
 * AsyncTask thread pool and return at once, and their outcome only reaches the log through
 * LogUtil.
 */
package com.raldaro.stats.lite.stats;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.raldaro.stats.lite.StatisticsManager;
import com.raldaro.stats.lite.core.ACallback;
import com.raldaro.stats.lite.core.OkHttpClientManager;
import com.raldaro.stats.lite.util.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Report statistic upload record to server
 */
public class AbstractStatistic {

    /**
     * Used as the log tag for every callback message below.
     */
    public static final String className = "com.raldaro.stats.lite.stats.AbstractStatistic";

    public static String getClassName() {
        return className;
    }

    /**
     * Replaced wholesale by loadParams rather than updated in place, so after a successful load it
     * is the same map object that ParamField.params points to.
     */
    public ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>();

    /**
     * Rebuilds the map on every call, using the Context from StatisticsManager. If building
     * throws, the exception is printed and the map from the last successful build is returned,
     * which starts out empty.
     */
    synchronized public ConcurrentHashMap<String, Object> getParams() {
        try {
            loadParams(StatisticsManager.getContext().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public static UrlPair reportUrl = UrlPair.parse("https://report.stats.example/data/client");
    public static UrlPair adlogUrl = UrlPair.parse("https://ads.stats.example/log/report");

    public UrlPair getAdlogUrl() {
        return adlogUrl;
    }

    public UrlPair getReportUrl() {
        return reportUrl;
    }

    private synchronized void loadParams(Context context) {
        params = ParamField.buildParams(context);
    }

    /**
     * Blank, null and non-http(s) strings are ignored without notice, so the previous endpoint
     * stays in force. An accepted value also reaches sends whose task has not run yet, because the
     * URL is read inside the task.
     */
    public static void setReportUrl(String reportUrl) {
        if (!TextUtils.isEmpty(reportUrl) && URLUtil.isNetworkUrl(reportUrl)) {
            AbstractStatistic.reportUrl = UrlPair.parse(reportUrl);
        }
    }

    /**
     * Only schedules the upload, so the lock covers scheduling and not the network call. The map
     * is handed to the task as it is, so its contents at the moment the task runs are what gets
     * posted. A null map sends nothing.
     */
    public synchronized void sendReport(final Map<String, Object> params) {
        System.out.println();
        if (params == null) {
            return;
        }
        try {
            // A submission the executor rejects is caught below and printed, so the report is
            // dropped without the caller learning of it.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    OkHttpClientManager.getInstance().postForm(getReportUrl().url, params, new ACallback<String>() {

                        @Override
                        public void onSuccess(String data) {
                            LogUtil.info(className, "ACallback onSuccess: <---------------------------------");
                            LogUtil.info(className, "ACallback onSuccess: data = " + data);
                            // type and action are read from the posted map only for logging, and
                            // nothing here requires them to be present.
                            LogUtil.info(className, "ACallback onSuccess: type = " + params.get("type"));
                            LogUtil.info(className, "ACallback onSuccess: action = " + params.get("action"));
                            LogUtil.info(className, "ACallback onSuccess: --------------------------------->");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            LogUtil.error(className, "ACallback onFail: <---------------------------------");
                            LogUtil.error(className, "ACallback onFail: errCode = " + code);
                            LogUtil.error(className, "ACallback onFail: errMsg = " + msg);
                            LogUtil.error(className, "ACallback onFail: --------------------------------->");
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as sendReport, but posts to the ad-log endpoint.
     */
    public synchronized void sendAdlog(final Map<String, Object> params) {
        System.out.println();
        if (params == null) {
            return;
        }
        try {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    OkHttpClientManager.getInstance().postForm(getAdlogUrl().url, params, new ACallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            LogUtil.info(className, "ACallback onSuccess: <---------------------------------");
                            LogUtil.info(className, "ACallback onSuccess: data = " + data);
                            LogUtil.info(className, "ACallback onSuccess: type = " + params.get("type"));
                            LogUtil.info(className, "ACallback onSuccess: action = " + params.get("action"));
                            LogUtil.info(className, "ACallback onSuccess: --------------------------------->");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            LogUtil.error(className, "ACallback onFail: <---------------------------------");
                            LogUtil.error(className, "ACallback onFail: errCode = " + code);
                            LogUtil.error(className, "ACallback onFail: errMsg = " + msg);
                            LogUtil.error(className, "ACallback onFail: --------------------------------->");
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAdlogUrl(String adlogUrl) {
        if (!TextUtils.isEmpty(adlogUrl) && URLUtil.isNetworkUrl(adlogUrl)) {
            AbstractStatistic.adlogUrl = UrlPair.parse(adlogUrl);
        }
    }

    public static class UrlPair {
        public String baseUrl;
        public String lastSegment;
        public String url;

        /**
         * Splits a URL at its last slash into baseUrl, which keeps the slash, and lastSegment. A
         * network URL ending in /data/client gives a base ending in /data/ and the segment client.
         * If the base has no host, the split is dropped: for x/y/z the base x/y/ has no host, so
         * baseUrl becomes x/y/z and lastSegment is empty. url always keeps the full input.
         */
        public static UrlPair parse(String url) {
            UrlPair pair = new UrlPair();
            int lastSegmentIndex = url.lastIndexOf("/");
            pair.baseUrl = url.substring(0, lastSegmentIndex + 1);
            pair.lastSegment = url.substring(lastSegmentIndex + 1);
            pair.url = url;
            Uri uri = Uri.parse(pair.baseUrl);
            if (uri == null || TextUtils.isEmpty(uri.getHost())) {
                pair.baseUrl = url;
                pair.lastSegment = "";
            }
            return pair;
        }
    }
}
