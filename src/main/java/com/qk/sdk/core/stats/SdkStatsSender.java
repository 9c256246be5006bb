/*
 * Turns the SDK's statistics calls into the app's own events. Every method except the two click
 * methods funnels into send, which builds one exposure event. Its iType is the key, its tag is a
 * fixed word, the result, or null, its source is a ref, and its ext is an error or detail. Click
 * methods build a click event keyed by cType instead.
 */
package com.qk.sdk.core.stats;

import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.qk.sdk.core.bean.Params;

/**
 * The login SDK's statistics, through the app's own events: a click is a click event (cType = the
 * key), anything else an exposure event with iType = the key, tag = what happened (start,
 * success, fail, ...), source = where, ext = the detail.
 */
public class SdkStatsSender {

    public static void sendStart(String key) {
        send(key, "start", null, null);
    }

    public static void sendSuccess(String key) {
        send(key, "success", null, null);
    }

    public static void sendSuccess(String key, String ref) {
        send(key, "success", ref, null);
    }

    public static void sendFailure(String key, String ref, String errMsg) {
        send(key, "fail", ref, errMsg);
    }

    /**
     * The numeric code is sent as text in ext. For example, 1003 becomes "1003".
     */
    public static void sendFail(String key, int errCode) {
        send(key, "fail", null, String.valueOf(errCode));
    }

    /**
     * The caller's result string becomes the tag itself.
     */
    public static void sendResultEvent(String key, String result) {
        send(key, result, null, null);
    }

    /**
     * With no tag, the event carries only its key.
     */
    public static void sendEvent(String key) {
        send(key, null, null, null);
    }

    public static void sendEvent(String key, String ext) {
        send(key, null, null, ext);
    }

    public static void reportResend(String key) {
        send(key, "resend", null, null);
    }

    public static void reportPageView(String key) {
        send(key, "page_view", null, null);
    }

    public static void reportLogin(String key) {
        send(key, "login", null, null);
    }

    /**
     * This tag differs from sendFailure's "fail", so the two arrive as different events.
     */
    public static void reportLoginFailure(String key, String errMsg) {
        send(key, "login_fail", null, errMsg);
    }

    /**
     * A null Params sends a page view with no source. Otherwise its ref becomes the source.
     */
    public static void reportStats(String key, Params params) {
        send(key, "page_view", params == null ? null : params.ref, null);
    }

    /**
     * The click is sent with no source page.
     */
    public static void sendClick(String key) {
        sendClickEvent(key, null);
    }

    public static void sendClickEvent(String key, String page) {
        new ClickStatistic.Builder().setCType(key).setSource(page).build().send();
    }

    /**
     * The four arguments map to iType, tag, source and ext in order. Each call builds and sends a
     * new event.
     */
    private static void send(String key, String tag, String source, String ext) {
        new ExposureStatistic.Builder().setIType(key).setTag(tag).setSource(source).setExt(ext).build().send();
    }
}
