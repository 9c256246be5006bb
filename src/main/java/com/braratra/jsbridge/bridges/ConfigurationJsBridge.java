/*
 * Adds no commands of its own, so its execute table holds only what callers register afterwards
 * through addNativeFunctionForJS or addFunctions.
 */
package com.braratra.jsbridge.bridges;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;

import com.tencent.smtt.sdk.WebView;

public class ConfigurationJsBridge extends JSBridge {

	public ConfigurationJsBridge(Activity activity, WebView webView, LifecycleOwner lifecycleOwner) {
		super(activity, webView, lifecycleOwner);
	}
}
