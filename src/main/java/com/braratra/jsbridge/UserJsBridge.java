/*
 * Bridge with no functions of its own; DefaultJSBridge merges its table, which holds only what the
 * JSBridge constructor sets up.
 */
package com.braratra.jsbridge;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;

import com.tencent.smtt.sdk.WebView;
import com.braratra.jsbridge.bridges.JSBridge;

public class UserJsBridge extends JSBridge {
    public UserJsBridge(Activity activity, WebView mWebView, LifecycleOwner lifecycleOwner) {
        super(activity, mWebView, lifecycleOwner);
    }
}
