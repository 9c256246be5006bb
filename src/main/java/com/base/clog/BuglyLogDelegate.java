/*
 * Sends log lines and crash reports to the Bugly crash reporting SDK through the LogDelegate
 * interface. configure must run first. It builds a Bugly user strategy from a Logger.Config, hooks
 * a crash callback that attaches X5 WebView crash details, starts crash reporting and sets the
 * user id. After that, each log method forwards its message to BuglyLog at the matching level.
 */
package com.base.clog;

import android.app.Application;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public class BuglyLogDelegate implements LogDelegate {

    @Override
    public void configure(Logger.Config config) {

        Application application = config.application;
        // The anonymous crash callback captures this final copy so it can ask the X5 WebView for
        // its crash details when a crash is being handled.
        final Application finalApplication = application;

        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(application);
        userStrategy.setUploadProcess(config.uploadProcess);
        userStrategy.setAppChannel(config.appChannel);
        userStrategy.setAppPackageName(config.packageName);
        userStrategy.setAppVersion(config.appVersion);
        userStrategy.setAppReportDelay(config.reportDelay);

        // Attaches the X5 WebView crash details to every crash report
        CrashReport.CrashHandleCallback callback = new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                // The one entry, keyed "x5crashInfo", is handed back to Bugly as extra key-value
                // data for the crash report.
                Map<String, String> map = new LinkedHashMap<String, String>();
                String x5CrashInfo = WebView.getCrashExtraMessage(finalApplication);
                map.put("x5crashInfo", x5CrashInfo);
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                try {
                    // The same fixed bytes are attached to every crash; if the charset lookup or
                    // encoding throws, null is returned instead.
                    return "Extra data.".getBytes(Charset.forName("UTF-8"));
                } catch (Exception e) {
                    return null;
                }
            }
        };

        userStrategy.setCrashHandleCallback(callback);

        // The strategy, including the callback set just above, must be complete before this call
        // so that it applies from the moment reporting starts.
        CrashReport.initCrashReport(config.application, config.appId,  config.debugMode,userStrategy);
        CrashReport.setUserId(config.userId);
    }

    @Override
    public void info(String msg) {
        // Untagged messages go out with an empty tag; the other single-argument levels below do
        // the same.
        BuglyLog.i("", msg);
    }

    @Override
    public void warn(String msg) {
        BuglyLog.w("", msg);
    }

    @Override
    public void error(String msg) {
        BuglyLog.e("", msg);
    }

    @Override
    public void debug(String msg) {
        BuglyLog.d("", msg);
    }

    @Override
    public void info(String tag, String msg) {
        BuglyLog.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        BuglyLog.w(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        BuglyLog.e(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        BuglyLog.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable e) {
        BuglyLog.e(tag, msg, e);
    }
}
