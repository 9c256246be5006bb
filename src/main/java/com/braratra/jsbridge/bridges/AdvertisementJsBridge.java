/*
 * Exposes three banner and interstitial commands to the page through the inherited execute
 * dispatch. Each handler parses its JSON argument into BoringAdPositionInfo where it needs one. It
 * forwards to the hosting Activity only when that Activity implements AdvertisementHolder. All
 * three are flagged to run on the UI thread, so execute hands their "success" or "fail" to a
 * posted runnable, and the page itself only receives an empty string.
 */
package com.braratra.jsbridge.bridges;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.view.Gravity;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.braratra.bean.BoringAdPositionInfo;
import com.braratra.jsbridge.AdvertisementHolder;

public class AdvertisementJsBridge extends JSBridge {

	public AdvertisementJsBridge(Activity activity, WebView webView, LifecycleOwner lifecycleOwner) {
		super(activity, webView, lifecycleOwner);

		addNativeFunctionForJS("showBannerAd", new NativeFunctionForJS(true) {
			@Override
			public Object handleRequest(String param, long callbackId) {

				BoringAdPositionInfo positionInfo = null;

				positionInfo = new Gson().fromJson(param, BoringAdPositionInfo.class);

				// Gson yields null for a null or empty argument; malformed JSON throws instead and
				// is caught by the runnable in execute.
				if (null == positionInfo) {
					return "fail";
				}

				if (mActivity instanceof AdvertisementHolder) {

					// Any gravity other than "top" in any letter case, including a missing one,
					// places the banner at the bottom.
					int positionFlags = Gravity.BOTTOM;
					if ("top".equalsIgnoreCase(positionInfo.getGravity())) {
						positionFlags = Gravity.TOP;
					}

					((AdvertisementHolder)mActivity).loadAd(positionInfo.getId(), positionInfo.getToken(), positionFlags);
				}

				return "success";
			}
		});

		addNativeFunctionForJS("hideBannerAd", new NativeFunctionForJS(true) {
			@Override
			public Object handleRequest(String param, long callbackId) {

				if (mActivity instanceof AdvertisementHolder) {

					((AdvertisementHolder)mActivity).hide();
				}
				return "success";
			}
		});

		addNativeFunctionForJS("showInters", new NativeFunctionForJS(true) {
			@Override
			public Object handleRequest(String param, long callbackId) {

				System.out.println("AdvertisementJsBridge.execute    showInters");
				BoringAdPositionInfo positionInfo = new Gson().fromJson(param, BoringAdPositionInfo.class);

				if (null == positionInfo) {
					return "fail";
				}

				if (mActivity instanceof AdvertisementHolder) {

					((AdvertisementHolder)mActivity).setAdPosition(positionInfo);
				}
				return "success";
			}
		});
	}
}
