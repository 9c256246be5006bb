/*
 * Configures WebViews for hybrid pages, tears them down, and decides which URLs are handed to
 * other apps. The setupWebView overloads chain to the five-argument form. That form fixes text
 * zoom, blocks mixed content, turns off remote debugging and enables JavaScript. By default it
 * also exposes a DefaultJSBridge to page scripts as nativeHandler, and it then enables storage and
 * wide-viewport layout. shouldOverrideUrl returns true when it has handled a URL itself, so the
 * page should not load it.
 */
package com.braratra.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.base.common.tools.system.PackageUtil;
import com.tencent.smtt.sdk.WebView;
import com.braratra.jsbridge.bridges.JSBridge;

import java.util.List;

public class WebViewUtil {
    public static final String TAG = "WebViewUtil";

    /**
     * 初始化webView
     */
    public static void setupWebView(WebView mWebView,Activity activity,LifecycleOwner lifecycleOwner){
        // Same as passing true for addDefaultJsBridge and a null touch listener.
        setupWebView(mWebView,activity,lifecycleOwner,true);
    }

    /**
     * 初始化webView
     * @param addDefaultJsBridge 是否增加默认方法
     */
    public static void setupWebView(WebView mWebView,Activity activity,LifecycleOwner lifecycleOwner,boolean addDefaultJsBridge){
        setupWebView(mWebView,activity,lifecycleOwner,addDefaultJsBridge,null);
    }

    /**
     * 初始化webView
     * @param addDefaultJsBridge 是否增加默认方法
     */
    public static void setupWebView(WebView mWebView,Activity activity,LifecycleOwner lifecycleOwner,boolean addDefaultJsBridge,JSBridge.OnInterceptTouchListener listener){
        if (Build.VERSION.SDK_INT >= 14) {
            // Text zoom is fixed at 100 so that page layout ignores the system font scale.
            mWebView.getSettings().setTextZoom(100);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        disableDebugging();
        mWebView.getSettings().setJavaScriptEnabled(true);
        if(addDefaultJsBridge) {
            DefaultJSBridge bridge = new DefaultJSBridge(activity, mWebView, lifecycleOwner);
            // Registered under the name nativeHandler, which removeJsBridges removes later. The
            // listener is null when one of the shorter overloads is used.
            mWebView.addJavascriptInterface(bridge, "nativeHandler");
            bridge.setOnInterceptTouchListener(listener);
    	}

        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);

        mWebView.setVerticalScrollbarOverlay(true);
        //滚动条覆盖在内容之上
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(mWebView.getSettings().getMixedContentMode());
        }
    }

    public static void disableDebugging(){
        if (Build.VERSION.SDK_INT >= 19){
            WebView.setWebContentsDebuggingEnabled(false);
        }
    }

    public static void removeJsBridges(WebView mWebView,LifecycleOwner lifecycleOwner){
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("nativeHandler");
            mWebView.removeJavascriptInterface("android");
        }
    }

    /**
     * 销毁WebView
     */
    public static void destroyWebView(WebView mWebView) {
        if (mWebView != null) {
            // Replaces the current page with a blank one before stopping, clearing cache and
            // history, and detaching the view from its parent. An exception from destroy is
            // swallowed.
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 处理url，非网络地址通过intent直接打开第三方应用
     */
    public static boolean shouldOverrideUrl(WebView view, String url,Context context) {
        Log.d(TAG, "shouldOverrideUrlLoading" + " url = " + url);
        // Checks run in this order: the weixin pay scheme, then alipays, then baidubox, then tel:,
        // then any non-network URL. The first three return true even when the app is missing or
        // the launch fails, so the WebView never loads those URLs itself.
        if (url.startsWith("weixin://wap/pay?")) {
            //微信支付
            if (!PackageUtil.isPackageInstalled(context, "com.tencent.mm")) {
                Toast.makeText(context, "请安装微信客户端", Toast.LENGTH_SHORT).show();
                return true;
            }
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }
        //支付宝支付
        if (url.contains("alipays://platformapi")) {
            if (!PackageUtil.isPackageInstalled(context, "com.eg.android.AlipayGphone")) {
                return true;
            }
            try {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent2);
            } catch (Exception e) {
            }
            return true;
        }
        //拦截百度scheme
        if (url.startsWith("baidubox")) {
            return true;
        }
        //拨打电话
        if (url != null && url.startsWith("tel:")) {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            if (isIntentResolvable(context, dialIntent)) {
                context.startActivity(dialIntent);
                return true;
            }
        }
        // Any scheme other than http or https goes to the system as ACTION_VIEW; if no activity
        // can handle it, only a stack trace is printed. Only http and https URLs return false and
        // load in the WebView.
        if (!URLUtil.isNetworkUrl(url)){
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    public static final String NEWS_SEARCH_BAR_KEY = "newsSearchBar";
    public static final String NEWS_TAB_KEY = "newsTab";
    public static final String MAIN_TAB_KEY = "mainTab";

    @SuppressLint("WrongConstant")
    public static boolean isIntentResolvable(Context context, Intent intent) {
        boolean boResult = false;

        if ((null == intent) || (null == context)) {
            return boResult;
        }

        PackageManager pm = context.getPackageManager();

        if (null == pm) {
            return boResult;
        }

        List<ResolveInfo> acts = null;
        try {
            acts = pm.queryIntentActivities(intent, 1);
        } catch (Exception e) {
        }
        if ((null == acts) || (acts.isEmpty())) {
            boResult = false;
        } else {
            boResult = true;
        }

        return boResult;
    }

    /**
     * 此方法用于拼接URL中的统计参数，url为空时原样返回
     */
    public static String appendWebPosition(String url, String webPosition) {
        // Example: "/p" becomes "/p?webPosition=tab", and "/p?x=1" becomes
        // "/p?x=1&webPosition=tab". The value is appended without encoding, and a null webPosition
        // appends the text "null".
        if(TextUtils.isEmpty(url)){
            return url;
        }
        StringBuffer sb = new StringBuffer("");
        sb.append("webPosition=" + webPosition);
        return url.contains("?") ? (url + "&" + sb) : (url + "?" + sb);
    }

}
