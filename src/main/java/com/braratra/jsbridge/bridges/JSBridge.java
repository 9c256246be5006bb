/*
 * Dispatches commands from the page to native handlers. Subclasses fill mFunctions with
 * command-to-NativeFunctionForJS entries in their constructors. The page then calls execute with a
 * command, a JSON argument and a callback id. execute looks up the handler and obtains a numeric
 * id from JSCallback.create. It then either runs the handler on the calling thread and returns its
 * result, or posts it to mActivity's UI thread.
 */
package com.braratra.jsbridge.bridges;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.braratra.jsbridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:Android与JS之间的桥接类
 */
public class JSBridge {

    public static final String LOG_TAG = "JSBridge";
    /**
     * Keyed by command name; registering the same command again replaces the earlier handler.
     */
    public Map<String, NativeFunctionForJS> mFunctions = new HashMap<String, NativeFunctionForJS>();
    public Activity mActivity;
    public WebView mWebView;
    public LifecycleOwner mLifecycleOwner; // 构造参数

    /* ----- 触摸事件监听 ----- */
    public OnInterceptTouchListener mOnInterceptTouchListener;

    public JSBridge(Activity activity, WebView webView, LifecycleOwner lifecycleOwner) {

        mActivity = activity;
        mWebView = webView;
        mLifecycleOwner = lifecycleOwner;
    }

    public void addFunctions(Map<String, NativeFunctionForJS> functions) {
        // A null or empty map leaves the table untouched.
        if (functions != null && functions.size() > 0) {
            mFunctions.putAll(functions);
        }
    }

    public void addNativeFunctionForJS(String command, NativeFunctionForJS nativeFunctionForJS) {
        mFunctions.put(command, nativeFunctionForJS);
    }

    @JavascriptInterface
    public Object execute(String command, final String args, String callbackId) {
        Log.i(LOG_TAG, "execute url + " + command);
        Log.i(LOG_TAG, "execute request + " + args);
        Log.i(LOG_TAG, "execute callback + " + callbackId);

        try {
            final NativeFunctionForJS nativeFunctionForJS = mFunctions.get(command);
            if (nativeFunctionForJS == null) {
                Log.e(LOG_TAG, "can not find funcation for url : " + command);
                return "";
            }
            // Created for every known command before the thread choice, so handlers on either
            // thread receive an id.
            final long id = JSCallback.create(mWebView, callbackId, mLifecycleOwner);
            if (!nativeFunctionForJS.isRunOnUiThread()) {
                return nativeFunctionForJS.handleRequest(args, id);
            }
            // Return values of UI-thread handlers are discarded and their exceptions are caught
            // inside the runnable, so the page gets "" for these commands.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        nativeFunctionForJS.handleRequest(args, id);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return "";
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener onInterceptTouchListener) {
        mOnInterceptTouchListener = onInterceptTouchListener;
    }

    public interface OnInterceptTouchListener {

        /**
         * H5页面监听触摸事件
         */
        void onInterceptTouch(boolean onTouch);
    }
}
