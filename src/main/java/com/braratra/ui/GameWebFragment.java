/*
 * Shows a game in a WebView, preferring a local build unpacked under the app's private "assets"
 * directory for the version that CheckVersionUtil reports, and falling back to the url passed
 * through newInstance. The WebView is paused or resumed to follow both the lifecycle and the
 * user-visible hint. Between onCreate and onDestroy the fragment listens on the default EventBus
 * for GameToPageFinishEvent and passes it to the page through onPostMsg. When the activity is
 * invalid or the fragment hidden, it holds the event until the next onResume. Any change in the
 * view's bottom edge also posts a navigation message to the page.
 */
package com.braratra.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.clog.Logger;
import com.base.statistic.stats_own.ExposureStatistic;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.braratra.bean.GameToPageFinishEvent;
import com.braratra.bean.MiniGameActionBean;
import com.braratra.jsbridge.R;
import com.braratra.jsbridge.WebViewUtil;
import com.base.common.tools.system.ActivityUtil;
import com.braratra.util.CheckVersionUtil;
import com.base.common.arch.GsonUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameWebFragment extends Fragment {
    public static final String TAG = GameWebFragment.class.getCanonicalName();


    /**
     * Argument key under which newInstance stores the fallback URL that onCreate reads.
     */
    public static final String URL_KEY = "GameWebFragment_URL";

    public WebView webView;

    public String url;

    /**
     * Set when a finish event arrives while the fragment can't show it; onResume sends the message
     * once and clears the flag.
     */
    public boolean pendingSecondPageFinish = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events also reach the fragment while
        // its view is gone.
        EventBus.getDefault().register(this);
        // Without arguments url stays null, and the fallback load in onViewCreated is given null.
        if (getArguments() != null) {
            url = getArguments().getString(URL_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_webview, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "current state is onPause");
        pauseWebView();
    }

    /**
     * Delivered on the main thread, so the WebView is touched on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWebFinish(GameToPageFinishEvent event) {
        // Example: an event arriving while the fragment's page is not shown sets the flag, and the
        // message goes out on the next onResume.
        if (ActivityUtil.isActivityInvalid(getActivity()) || !getUserVisibleHint()) {
            pendingSecondPageFinish = true;
        } else {
            sendSecondPageFinishMessage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "current state is onResume");
        // The held message is sent before the WebView is resumed or paused.
        if (pendingSecondPageFinish) {
            sendSecondPageFinishMessage();
            pendingSecondPageFinish = false;
        }
        // The visible hint decides the WebView state, so a fragment that is not shown stays paused
        // even after onResume.
        if (getUserVisibleHint()) {
            resumeWebView();
        } else {
            pauseWebView();
        }
    }

    /**
     * The JSON is placed unquoted into the javascript: URL, so onPostMsg receives an object
     * literal; errors from serializing or loading are only logged.
     */
    private void sendNavigationMessage() {
        MiniGameActionBean miniGameActionBean = new MiniGameActionBean();
        miniGameActionBean.setAction("system");
        miniGameActionBean.getData().put("method", "navigation");
        try {
            String json = GsonUtil.getGson().toJson(miniGameActionBean);
            Log.d("game navigation", " post json " + json);
            webView.loadUrl("javascript:onPostMsg(" + json + ")");
        } catch (Exception e) {
            Log.e("game navigation", " error ", e);
        }
    }

    /**
     * No-op while no WebView exists.
     */
    private void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    private void resumeWebView() {
        // Also resumes the JS timers.
        Log.d(TAG, "removeAudioFocus ");
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    private void sendSecondPageFinishMessage() {
        // With no WebView the message is dropped.
        if (webView != null) {
            MiniGameActionBean miniGameActionBean = new MiniGameActionBean();
            miniGameActionBean.setAction("native-event");
            miniGameActionBean.getData().put("type", "second-page-finish");
            try {
                String postContent = GsonUtil.getGson().toJson(miniGameActionBean);
                Log.d("game postCurTabConfig", " post tab json " + postContent);
                // Here the JSON is wrapped in single quotes, so onPostMsg receives it as a string
                // rather than an object.
                webView.loadUrl("javascript:onPostMsg('" + postContent + "')");
            } catch (Exception e) {
                Log.e("game postCurCityMsg", " error ", e);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger.logDebug("game in view " + new SimpleDateFormat("mm-ss").format(new Date()));
        // When the view is recreated, the earlier WebView is unhooked from its JS bridges and
        // destroyed before the new one is taken from the layout.
        if (webView != null) {
            WebViewUtil.removeJsBridges(webView, this);
            WebViewUtil.destroyWebView(webView);
        }
        webView = view.findViewById(R.id.web_view);
        // Setup without a touch listener; the plain clients set next replace any set inside
        // setupWebView.
        WebViewUtil.setupWebView(webView, getActivity(), this, true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // The app cache is capped at 20 * 1024 * 1024 = 20,971,520 bytes, and
        // LOAD_CACHE_ELSE_NETWORK uses cached content whenever it exists, even if it has expired.
        webSettings.setAppCachePath(getContext().getFilesDir().getAbsolutePath()+"cache/");
        webSettings.setAppCacheMaxSize(20 * 1024 * 1024);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // These settings let a page loaded from a file: URL reach other local files and content.
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        webView.setVerticalScrollbarOverlay(true);
        Log.d(TAG, "" + url);
        Logger.logDebug("game in start " + new SimpleDateFormat("mm-ss").format(new Date()));
        // Records whether the local game package was loaded, so the remote url is only loaded as a
        // fallback.
        boolean b = false;
        //游戏整包
        if (webView != null) {
            Context context = getContext();
            if (context != null) {
                // The path tried is <assets dir>/mphone/<current version>/index.html; the page
                // loads only if each level of it exists.
                File targetFolder = context.getDir("assets", Context.MODE_PRIVATE);
                if (targetFolder.exists()) {
                    System.out.println("targetFolder.getAbsolutePath() = " + targetFolder.getAbsolutePath());
                    String curVersion = CheckVersionUtil.getCurrentVersion(getContext());
                    File file = new File(targetFolder.getAbsolutePath() + File.separator + "mphone", curVersion);
                    // The version is reported whenever the assets folder exists, even when no
                    // package for that version is present.
                    new ExposureStatistic.Builder().setIType("game_version").setExt(curVersion).build().collect();
                    if (file.exists()) {
                        System.out.println("zipFile.getAbsolutePath() = " + file.getAbsolutePath());
                        File file1 = new File(file, "index.html");
                        if (file1.exists()) {
                            System.out.println("file.getAbsolutePath() = " + file1.getAbsolutePath());
                            webView.loadUrl(Uri.fromFile(file1).toString());
                            Logger.logDebug("game in finished " + new SimpleDateFormat("mm-ss").format(new Date()));
                            b = true;
                        }
                    }
                }
            }
        }

        // Also used when there is no context or no local index.html.
        if (!b && webView != null) {
            webView.loadUrl(url);
        }

        if (view != null) {
            // Only changes to the bottom edge post the message: bottom going from 1920 to 1800
            // sends it, while a move that keeps bottom at 1920 does not.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (bottom != oldBottom) {
                        sendNavigationMessage();
                    }
                }
            });
        }
    }

    /**
     * Stores the URL in the arguments so it survives the fragment being recreated.
     */
    public static GameWebFragment newInstance(String url) {
        GameWebFragment fragment = new GameWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May run before onViewCreated; webView is null then and both calls do nothing.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            resumeWebView();
        } else {
            pauseWebView();
        }
    }
}
