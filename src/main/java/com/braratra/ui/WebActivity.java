/*
 * Opens the URL and optional title given in the starting Intent in a WebView, after appending
 * query parameters for app version, channel, package, app type and, when a user is logged in, the
 * guid. On Android P and later, before the base onCreate runs, it gives the WebView data directory
 * a suffix when running outside the app's main process. A static flag makes this happen once per
 * process. A progress bar follows the page's load progress, and a JS interface named nativeHandler
 * is added to the view.
 */
package com.braratra.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alpha.core.base.BaseAppCompatActivity;
import com.base.common.tools.system.AppUtil;
import com.base.config.multiapps.Config;
import com.base.config.multiapps.MultiConfigManager;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.braratra.jsbridge.DefaultJSBridge;
import com.braratra.jsbridge.R;
import com.braratra.util.UserUtils;

import java.util.List;

public class WebActivity extends BaseAppCompatActivity {
    public static final String TAG = WebActivity.class.getSimpleName();

    /**
     * Intent extra keys; with getSimpleName they are "WebActivity_URL" and "WebActivity_TITLE".
     */
    public static final String URL = TAG + "_URL";
    public static final String TITLE = TAG + "_TITLE";
    public WebView webView;
    public String url;
    private ProgressBar progressBar;
    public FrameLayout container;
    /**
     * Static, so the suffix step in onCreate runs once per process rather than once per activity.
     */
    private static boolean dataDirectorySuffixSet;

    private void setTitle(String title) {
        // A null or empty title leaves the header text from the layout.
        if(TextUtils.isEmpty(title)) {
            return;
        }
        TextView textView = (TextView)findViewById(R.id.tv_top_title);
        textView.setText(title);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // Missing extras leave url null, so onCreate loads nothing.
        if(intent != null && intent.getStringExtra(URL) != null){
            url = intent.getStringExtra(URL);
        }
        if(intent != null && intent.getStringExtra(TITLE) != null){
            setTitle(intent.getStringExtra(TITLE));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chrome;
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public int getStatusBarBackgroundResId() {
        return R.drawable.background_transparent;
    }

    /**
     * Finds this process's name by matching Process.myPid() in the running process list; returns
     * null when the context is null or no entry matches.
     */
    public String getProcessName(Context paramContext) {
        if (paramContext == null)
            return null;
        ActivityManager activityManager = (ActivityManager) paramContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> listRunningProcess = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo : listRunningProcess) {
            if (localRunningAppProcessInfo.pid == Process.myPid())
                return localRunningAppProcessInfo.processName;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is also set when the process is the main one, so the check is never repeated in
        // this process.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !dataDirectorySuffixSet){
            String processName = getProcessName(this);
            if(processName != null && !getApplication().getPackageName().equals(processName)){//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
            dataDirectorySuffixSet = true;
        }
        super.onCreate(savedInstanceState);
        // Views are looked up only after super.onCreate has run.
        container = (FrameLayout) findViewById(R.id.fl_web);
        webView = (WebView) findViewById(R.id.webview_chrome);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        findViewById(R.id.ll_top_back_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.this.finish();
            }
        });
        parseIntent();

        configureWebView(webView);
        // Nothing is loaded when the Intent had no URL.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(appendCommonParams(url));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the WebView from its container; any exception is only printed.
        if(container != null) {
            if(webView != null) {
                try {
                    container.removeView(webView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Example: "a.html" becomes "a.html?appVersion=…&chanId=…", and "a.html?x=1" becomes
     * "a.html?x=1&appVersion=…"; values are appended as they are, without encoding.
     */
    private String appendCommonParams(String url) {
        StringBuffer sb = new StringBuffer("");
        sb.append("appVersion=" + AppUtil.getVersionName(this));
        sb.append("&chanId=" + Config.channelId);
        sb.append("&packName=" + getPackageName());
        sb.append("&appType=" + MultiConfigManager.currentConfig.getStatsAppType());

        LoginSdkUserInfo userInfo = UserUtils.getLoginSdkUserInfo(this);
        if (userInfo != null) {
            sb.append("&guid=" + userInfo.getGuid());
        }

        if (url.contains("?")) {
            return url + "&" + sb;
        } else {
            return url + "?" + sb;
        }

    }

    @SuppressWarnings("all")
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(webView.getSettings().getMixedContentMode());
        }

        webSettings.setJavaScriptEnabled(true);

        // Uses the field, which onCreate passes in as the webView argument.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.setWebChromeClient(new WebChromeClientCompat());
        // The page reaches the app's JS bridge, whose closeThisWebView closes this screen.
        this.webView.addJavascriptInterface(new DefaultJSBridge(this, webView, this), "nativeHandler");

    }


    private class WebChromeClientCompat extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: progress 35 shows the bar at 35; 0 and 100 hide it.
            if (newProgress > 0 && newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title is not shown; the header text only comes from the Intent's TITLE
            // extra.
            super.onReceivedTitle(view, title);
        }

    }

    @Override
    public boolean useLightStatusBar() {
        return true;
    }
}
