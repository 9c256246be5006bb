/*
 * Exposes reward-video ad controls to the WebView's JavaScript by registering four native
 * functions. Each one acts through the SDKAdLoader of the hosting activity, but only when that
 * activity implements SDKAdLoader.Holder. loadRewardVideoAndPlay starts playback and attaches a
 * RewardVideoCompleteReceiver to the holder. When the completion broadcast arrives, that receiver
 * stores a request id in the static mRewardVideoRequestId and calls back into JavaScript with a
 * JSON RewardVideoState. A later getSecParams call sends that id once, inside an RSA-encrypted and
 * signed parameter map, so the expected order is play, completion, then getSecParams.
 */
package com.braratra.jsbridge.bridges;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.ad.SDKAdLoader;
import com.ad.model.bean.ad.RewardVideoState;
import com.base.common.tools.convert.JSONUtil;
import com.base.common.tools.rsa.RSAClientUtil;
import com.base.config.multiapps.Config;
import com.base.config.multiapps.params.StatsParams;
import com.base.statistic.stats_own.AbstractStatistic;
import com.google.gson.Gson;
import com.sig.util.SigUtils;
import com.tencent.smtt.sdk.WebView;
import com.braratra.bean.BoringAdPositionInfo;
import com.braratra.bean.JSStringResult;
import com.braratra.jsbridge.JSCallback;

import java.util.Map;

public class RewardVideoJsBridge extends JSBridge {

	public static final String TAG = RewardVideoJsBridge.class.getName();
	// 视频播放完成时保存的请求id，在getSecParams中上传一次后置空
	public volatile static String mRewardVideoRequestId = null;

	public RewardVideoJsBridge(Activity activity, WebView webView, LifecycleOwner lifecycleOwner) {
		super(activity, webView, lifecycleOwner);

		// 视频是否播放完成
		addNativeFunctionForJS("isRewardVideoComplete", new NativeFunctionForJS(false) {
			@Override
			public Object handleRequest(String param, long callbackId) {

				// The answer is sent as the string "true" or "false" inside a JSStringResult. It
				// stays "false" when the activity is not a Holder or the loader reports no ad
				// available.
				String result = "false"; // bool 值

				if (mActivity instanceof SDKAdLoader.Holder) {

					SDKAdLoader sdkAdLoader = ((SDKAdLoader.Holder) mActivity).getLoader();
					if (sdkAdLoader.hasAdAvailable()) {

						result = "true";
					}
				}

				JSStringResult jsResult = new JSStringResult();
				jsResult.setResult(result);
				return jsResult;
			}
		});

		addNativeFunctionForJS("loadRewardVideoAndPlay", new NativeFunctionForJS(true) {
			@Override
			public Object handleRequest(String param, long callbackId) {

				BoringAdPositionInfo positionInfo = null;

				// Gson returns null for a null or empty param, and that case answers "fail".
				positionInfo = new Gson().fromJson(param, BoringAdPositionInfo.class);

				if (null == positionInfo) {
					return "fail";
				}

				// If the activity is not a Holder, nothing plays, yet the call still answers
				// "success".
				if (mActivity instanceof SDKAdLoader.Holder) {

					SDKAdLoader sdkAdLoader = ((SDKAdLoader.Holder) mActivity).getLoader();

					String type = positionInfo.getType();
					// Only positions of type "task" (any letter case) push stats params, and they
					// do so before playback. The position id becomes the stats URL and its token
					// becomes the referrer.
					if (!TextUtils.isEmpty(type) && "task".equalsIgnoreCase(type)) {
						StatsParams params = new StatsParams();
						params.setStatsChannel(AbstractStatistic.Ref.integral_wall_download.toString());
						params.setStatsUrl(positionInfo.getId());
						params.setStatsReferrer(positionInfo.getToken());
						sdkAdLoader.updateStatsParams(params);
					}

					// This cast requires the Holder activity to also be a FragmentActivity; any
					// other activity type throws ClassCastException here.
					sdkAdLoader.playRewardVideoWithExtra((FragmentActivity) mActivity, positionInfo.getId(), positionInfo.getToken(), positionInfo.getRequestId());

					// 设置观察者
					BroadcastReceiver broadcastReceiver = ((SDKAdLoader.Holder) mActivity).getReceiver();
					// The holder keeps one receiver. The first call creates and registers it, and
					// later calls only retarget it, so the completion callback goes to the most
					// recent JavaScript request. A holder receiver of some other type is left
					// untouched and gets no new callback id.
					if (null == broadcastReceiver) {

						RewardVideoCompleteReceiver rewardVideoCompleteReceiver = new RewardVideoCompleteReceiver();
						rewardVideoCompleteReceiver.setCallbackId(callbackId);
						rewardVideoCompleteReceiver.setAdPostitionInfo(positionInfo);

						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction("com.dorvabex.core.receiver.action.REWARD_VIDEO_PLAY_COMPLETE");

						((SDKAdLoader.Holder) mActivity).setReceiver(rewardVideoCompleteReceiver);
						// Only senders holding the package-scoped permission can reach this
						// receiver. Passing a null handler means onReceive runs on the main
						// thread.
						mActivity.registerReceiver(rewardVideoCompleteReceiver, intentFilter, mActivity.getPackageName() + ".permission.REWARD_VIDEO_PLAY_COMPLETE", null);

					} else if (broadcastReceiver instanceof RewardVideoCompleteReceiver) {

						((RewardVideoCompleteReceiver) broadcastReceiver).setCallbackId(callbackId);
						((RewardVideoCompleteReceiver) broadcastReceiver).setAdPostitionInfo(positionInfo);
					}
				}

				return "success";
			}
		});

		addNativeFunctionForJS("clearRewardVideo", new NativeFunctionForJS(true) {
			@Override
			public Object handleRequest(String param, long callbackId) {

				if (mActivity instanceof SDKAdLoader.Holder) {

					SDKAdLoader sdkAdLoader = ((SDKAdLoader.Holder) mActivity).getLoader();
					// The answer is "success" whether or not a loader was released.
					sdkAdLoader.releaseAds();
				}
				return "success";
			}
		});

		addNativeFunctionForJS("getSecParams", new NativeFunctionForJS(false) {
			@Override
			public Object handleRequest(String param, long callbackId) {
				Log.d(TAG, "requestBridge:" + param);
				if (TextUtils.isEmpty(param))
					return null;

				JSStringResult result = null;
				if (!TextUtils.isEmpty(param)) {
					try {

						Map<String, String> map = JSONUtil.jsonToMap(param);
						// paramsMap refers to the same parsed map, so each put below adds to it
						// directly.
						Map<String, String> paramsMap = map;
						if (!TextUtils.isEmpty(Config.digitUnionId)) {
							paramsMap.put("digitUnionId", Config.digitUnionId);
						}

						String fSid = Config.zenbeDexId;
						if (!TextUtils.isEmpty(fSid))
							paramsMap.put("zenbedexId", fSid);

						// A timestamp and a signature pair, with its key and value from SigUtils
						// seeded by Config.sigSeed, are added to every request. For example,
						// {"a":"1"} becomes {"a":"1","ts":"<millis>",<sigKey>:<sigValue>} before
						// encryption.
						paramsMap.put("ts", String.valueOf(System.currentTimeMillis()));
						paramsMap.put(SigUtils.getSigKey(), SigUtils.getSigValue(Config.sigSeed));

						// 视频的广告,需要带上请求id
						if (!TextUtils.isEmpty(mRewardVideoRequestId)) {
							paramsMap.put("requestId", mRewardVideoRequestId);

							// 上传一次后必须要置空
							mRewardVideoRequestId = "";
						}

						String originS = JSONUtil.mapToJson(paramsMap);
						// rsa加密返回js
						String value = RSAClientUtil.encrypt(originS);

						result = new JSStringResult();
						result.setResult(value);

					} catch (Exception e) {
						e.printStackTrace();
						// On any exception the raw param string is returned instead of a
						// JSStringResult.
						return param;
					}
				}
				return result;
			}
		});
	}

	/**
	 * 视频播放完成回调观察者
	 */
	@Keep
	public static class RewardVideoCompleteReceiver extends BroadcastReceiver {

		public BoringAdPositionInfo adPostitionInfo;
		/**
		 * This is the JavaScript callback that onReceive invokes. Its value is 0 until
		 * setCallbackId runs.
		 */
		public long callbackId;

		@Override
		public void onReceive(Context context, Intent intent) {

			if (null == intent) {
				return;
			}

			String action = intent.getAction();
			if ("com.dorvabex.core.receiver.action.REWARD_VIDEO_PLAY_COMPLETE".equals(action)) {

				Bundle bundle = intent.getExtras();
				// The stats URL carried in the broadcast becomes the request id that getSecParams
				// sends next.
				if (null != bundle && bundle.containsKey("EXTRA_STATS_PARAMS")) {
					StatsParams statsParams = bundle.getParcelable("EXTRA_STATS_PARAMS");
					if (null != statsParams) {
						mRewardVideoRequestId = statsParams.getStatsUrl();
					}
				}

				String externalRequestId = intent.getStringExtra("EXTERNAL_REQRUST_ID");
				// The click state defaults to false when the extra is missing. Play-complete is
				// always set to true, because only the completion action reaches this point.
				boolean isClicked = intent.getBooleanExtra("EXTERNAL_CLICK_STATE", false);

				Log.d(TAG, "REWARD_VIDEO_PLAY_COMPLETE externalRequestId = " + externalRequestId);

				RewardVideoState state = new RewardVideoState();
				state.setClickState(isClicked);
				state.setPlayComplete(true);
				state.setExternalRequestId(externalRequestId);

				try {
					String result = new Gson().toJson(state);
					Log.d(TAG, "REWARD_VIDEO_PLAY_COMPLETE result = " + result);

					// The "complete" event carries the state serialized as JSON to the callback id
					// most recently set by the bridge.
					JSCallback.invokeCallback(callbackId, "complete", result);

				} catch (Exception e) {
					// 回调失败时忽略
				}
			}
		}

		public void setAdPostitionInfo(BoringAdPositionInfo adPostitionInfo) {

			this.adPostitionInfo = adPostitionInfo;
		}

		public void setCallbackId(long callbackId) {

			this.callbackId = callbackId;
		}
	}
}
