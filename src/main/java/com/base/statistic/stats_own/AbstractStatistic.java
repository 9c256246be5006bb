/*
 * Base for report events: collect rebuilds a params map of device, app, location and network
 * fields, and a subclass (as ActiveStatistic shows) then adds its own fields and hands the map to
 * send or sendAd. Both senders drop a null map, queue the map on QueueStatistic.queue while
 * HttpRequestManager reports requests as paused, and otherwise post it from the AsyncTask thread
 * pool to the report or ad endpoint, logging only the outcome. Fields must be put after
 * super.collect, because filling replaces the map. The nested enums hold field values, and UrlPair
 * splits each endpoint into the base URL and path that HttpRequestManager needs.
 */
package com.base.statistic.stats_own;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.tools.assist.Network;
import com.base.common.tools.system.AndroidUtil;
import com.base.common.tools.system.AppUtil;
import com.base.statistic.stats_own.utils.ParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractStatistic {
	public static final String TAG = AbstractStatistic.class.getName();


	public static String getTag() {
		return TAG;
	}

	public static final String AD_CLICK = "adclick";
	public static final String AD_IN_VIEW = "adinview";
	public static final String AD_STATE = "adstate";
	public static final String AD_COMPLETE = "adComplete";
	public static final String AD_DOWNLOAD = "addownload";
	public static final String AD_DEEP_LINK = "addeeplink";
	/**
	 * These hold the same strings StatsCore passes literally to PushStatistic.Builder ("pusharr",
	 * "pushclick").
	 */
	public static final String PUSH_ARRIVE = "pusharr";
	public static final String PUSH_CLICK = "pushclick";

	public static final String START = "start";
	public static final String SHARE = "share";

	/**
	 * 时长
	 */
	public static final String DURATION = "duration";

	/**
	 * 点击
	 */
	public static final String CLICK = "click";

	/**
	 * 看到 广告位
	 */
	public static final String IN_VIEW = "inview";

	/**
	 * 状态
	 */
	public static final String STATE = "state";

	/**
	 * 页面
	 */
	public static final String PAGE = "page";
	public static final String IN = "in";

	public static final String GAME_IN_VIEW = "gameinview";
	public static final String NOVEL_IN_VIEW = "novelinview";
	public static final String GAME_CLICK = "gameclick";
	public static final String NOVEL_CLICK = "novelclick";
	public static final String SKIP_CLICK = "skipclick";


	/**
	 * 活跃
	 */
	public static final String ACTIVE = "active";
	/**
	 * Keys read from the default shared preferences as strings; a missing key yields "0".
	 */
	public static final String LONGITUDE_KEY = "yike_longitude";
	public static final String LATITUDE_KEY = "yike_latitude";
	/**
	 * Public and not final, so reassigning either field redirects every instance that does not
	 * override getReportUrl or getAdUrl.
	 */
	public static UrlPair REPORT_URL = UrlPair.parse("https://stats.example/data/report/client");
	public static UrlPair AD_LOG_URL = UrlPair.parse("https://adlog.example/adlog/report");

	/**
	 * Both senders read the endpoint through these getters on each post, so a subclass can route
	 * its events elsewhere by overriding them.
	 */
	public UrlPair getAdUrl() {
		return AD_LOG_URL;
	}

	public UrlPair getReportUrl() {
		return REPORT_URL;
	}


	/**
	 * Holds the event being built; fillCommonParams swaps in a new map rather than clearing this
	 * one, so a map already queued or handed to a pending post is not emptied by the next collect.
	 */
	public HashMap<String, Object> params = new HashMap<>();

	public synchronized void fillCommonParams(Context ctx) {
		// Replaced first so a reused instance never carries fields from an earlier report. Subclass
		// fields must therefore be put after this runs.
		params = new HashMap<>();
		// Defaults used when reading preferences throws, so lon and lat are always put, as "0" at
		// worst.
		String longitude = "0";
		String latitude = "0";

		try {
			longitude = PreferenceManager.getDefaultSharedPreferences(ctx).getString(LONGITUDE_KEY, "0");//经度
			latitude = PreferenceManager.getDefaultSharedPreferences(ctx).getString(LATITUDE_KEY, "0");//纬度
		} catch (Exception e) {
			e.printStackTrace();
		}
		String imei = ParamsUtil.getImei(ctx);
		params.put("deviceId", ParamsUtil.getAuthId(ctx));
		params.put("androidId", ParamsUtil.getAndroidId(ctx));
		params.put("verCode", StatisticsManager.versionName);

		params.put("deviceVendor", AppUtil.getDeviceBrand().toLowerCase().toString());
		params.put("screen", AndroidUtil.getScreenSize(ctx));
		params.put("osVersion", AppUtil.getOsVersion() + "");

		params.put("os", "android");
		params.put("chanId", StatisticsManager.channel);

		params.put("lon", longitude);
		params.put("lat", latitude);
		params.put("imei", imei);
		params.put("mac", AndroidUtil.getMacAddress(ctx));

		// Wrapped on its own so a failure here only leaves "net" out; the remaining fields are
		// still put.
		try {
			params.put("net", Network.getNetworkName(Network.getNetworkType(ctx)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("netVendor", Network.getNetworkOperator(ctx));
		// Wall-clock milliseconds at fill time, not at send time, so queued events keep the moment
		// they were collected.
		params.put("ts", System.currentTimeMillis());
		params.put("appType", StatisticsManager.getAppName());
		params.put("ip", AndroidUtil.getWifiIpAddress(ctx));
		params.put("oaid", ParamsUtil.getOaid(ctx));

		params.put("udif", ParamsUtil.getUdif(ctx));

	}


	/**
	 * Holds the instance lock only while queueing or scheduling; the network call runs later on a
	 * pool thread and its result is only printed, with no retry.
	 */
	public synchronized void sendAd(Map data) {
		System.out.println();
		if (data == null) {
			return;
		}
		// While paused the map goes onto QueueStatistic.queue instead of being posted; nothing
		// here sends it later.
		if (HttpRequestManager.isRequestPaused()) {
			// 暂不发送，先加入队列
			QueueStatistic.queue.add(data);
			return;
		}
		try {

			// The runnable captures data itself, so later changes to that same map object still
			// show up in the post if they land before it runs.
			AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					HttpRequestManager.post(getAdUrl().path).baseUrl(getAdUrl().baseUrl).params(data).request(new ACallback<String>() {
						@Override
						public void onCache(String response) {

						}

						@Override
						public void onSuccess(String response) {
							System.out.println(getTag() + "==sendAd===data==" + response + "  type = " + data.get("type"));
						}

						@Override
						public void onFail(int errCode, String errMsg) {
							System.out.println(getTag() + "==sendAd===data===errCode=" + errCode + "===errMsg=" + errMsg);
						}
					});
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Same flow as sendAd, but posts to getReportUrl instead of getAdUrl.
	 */
	public synchronized void send(Map data) {
		System.out.println();
		if (data == null) {
			return;
		}

		if (HttpRequestManager.isRequestPaused()) {
			// 暂不发送，先加入队列
			QueueStatistic.queue.add(data);
			return;
		}

		try {
			AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					HttpRequestManager.post(getReportUrl().path).baseUrl(getReportUrl().baseUrl).params(data).request(new ACallback<String>() {
						@Override
						public void onCache(String response) {

						}

						@Override
						public void onSuccess(String response) {
							System.out.println(getTag() + "==send===data==" + response + "  type = " + data.get("type"));
						}

						@Override
						public void onFail(int errCode, String errMsg) {
							System.out.println(getTag() + "==send===data===errCode=" + errCode + "===errMsg=" + errMsg);
						}
					});
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Any exception while filling is printed and swallowed, leaving params with only the fields
	 * put before the failure; a subclass that goes on to send after super.collect sends that
	 * partial map. Java monitors are reentrant, so a synchronized subclass collect can call this
	 * and then send under the same lock.
	 */
	public synchronized void collect() {
		try {
			fillCommonParams(StatisticsManager.getApplication().getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The names the app's callers use for collect: fill the fields and send the event.
	 */
	public void send() {
		collect();
	}

	public void report() {
		collect();
	}

	/**
	 * Sends what waits to be sent; QueueStatistic sends its queue.
	 */
	public void flush() {
	}


	public enum Operator {
		add,
		delete,
		edit,
		close,
		auto_close,
		back,
		refresh,
		ok,
		cancel,
		next,
		guest,
		hqyzm,
		sbdyzm,
		login,
		xsrw,
		slide,
		fetch_link,
		list_item,
		comment,
		praise,
		tread,
		bbs_link,
		user_avatar,
		bind,
		ckye,
		ljlq,
		shaketoshake,
		open,
		share_income,
		search,
		auction_num,
		immediately_auction,
		auction_plus_price,
		logo,
		sign_in,
		qrcode,
		wallet,
		news,
		settings,
		skip,
		user_interest,
		reward_video,
		reward_video_coin,
		/**
		 * 一级评论
		 */
		comment_root,

		/**
		 * 二级评论
		 */
		comment_child,

		/**
		 * 附近阅读器页面上报
		 */
		novel_near_read,
		/**
		 * 本周热门页面上报
		 */
		novel_week_hot,
		/**
		 * 赚钱神器页面上报
		 */
		novel_make_money,
		//设置
		novel_settings,

		/**
		 * 外部
		 */
		outside;
	}

	/**
	 * toString returns the stored value, so string concatenation yields "0" for close and "1" for
	 * open, not the constant names.
	 */
	public enum State {
		close("0"),
		open("1"),
		no("no"),
		yes("yes"),
		cancel("cancel"),
		ok("ok"),
		success("success"),
		failure("failure"),
		limit("limit");


		public String value = "";

		State(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return value();
		}

		public String value() {
			return value;
		}
	}

	/**
	 * Ref
	 * 用于标识落地页操作行为来源
	 */
	public enum Ref {
		unknown,
		push,
		cashDetail,
		coinDetail,
		call_setting,
		inviteDetail,
		newsDetail,
		videoDetail,
		/**
		 * 资讯
		 */
		feedsList,
		/**
		 * 视频
		 */
		videoList,

		dialog,

		meBanner,

		longPush,

		forecast,

		adweb,

		bbs_parts,

		web,

		login,//未登录

		shaketoshake,

		rightTopCorner,

		search,//搜索

		shortVideo,
		/**
		 * 签到弹窗
		 */
		signInDialog,
		/**
		 * 时间红包弹窗
		 */
		timeRedPackDialog,
		/**
		 * 金币弹窗
		 */
		coinDialog,
		/**
		 * 新手任务视频观看
		 */
		userTaskGuide,

		/**
		 * 视频详情页 相关 tab
		 */
		videoRelative,

		/**
		 * 资讯详情页 上级列表 相关 tab
		 */
		newsUpRelative,

		/**
		 * 资讯详情页 下级列表 相关 tab
		 */
		newsDownRelative,

		/**
		 * 我的TAB
		 */
		meTab,
		/**
		 * 社区TAB
		 */
		bbsTab,

		/**
		 * 社区快速录音进入
		 */
		bbsFastAudioEnter,

		/**
		 * 绑定手机
		 */
		bindPhone,

		/**
		 * 账号已存在界面
		 */
		loginExistAccount,

		/**
		 * 社区banner 触发
		 */
		communityBanner,
		/**
		 * 音频素材首页
		 */
		audio_material_home,
		/**
		 * 音频素材场景
		 */
		audio_material_scene,
		/**
		 * 用户等级
		 */
		user_level,
		/**
		 * 首页进入
		 */
		home,
		/**
		 * 文件清理
		 */
		file_clean,
		/**
		 * 反馈弹窗
		 */
		reportDialog,
		/**
		 * 用户设置
		 */
		user_settings,
		/**
		 * 短信权限引导引导activity
		 */
		accessibility_sms_perm_guide_activity,
		/**
		 * 短信权限引导-首页弹窗
		 */
		accessibility_sms_perm_guide_dialog_main,
		/**
		 * 无障碍文件清理
		 */
		accessibility_file_clean,
		/***
		 * 一键登录预览
		 */
		one_key_login_pre,
		/**
		 * 病毒查杀
		 */
		virus_detection_kill,
		/**
		 * 积分墙安装
		 */
		integral_wall_download,

		/**
		 * 应用内H5
		 */
		h5,
		/**
		 * 其他
		 */
		other;
	}

	public enum Source {
		loginguide,
		xsrw,
		share,
		long_push,
		lock_screen,
		news_detail,
		adweb,
		feed_list;
	}


	/**
	 * vPageId
	 * 用于标识页面
	 */
	public enum PageId {
		pdgl,

		/**
		 * 资讯列表详情
		 */
		web_news,
		/**
		 * 视频列表
		 */
		video_list,

		news_detail,
		/**
		 * 视频详情页面
		 */
		video_detail,

		/**
		 * 登录页
		 */
		login,

		/**
		 * 广告详情
		 */
		adweb,

		/**
		 * 社区内容详情
		 */
		bbs_detail,

		/**
		 * 图文列表
		 */
		bbs_list,
		/**
		 * 图集列表
		 */
		bbs_pic_list,
		/**
		 * 视频列表
		 */
		bbs_video_list,
		/**
		 * 动图列表
		 */
		bbs_gif_list,

		/**
		 * 音频列表
		 */
		bbs_audio_list,
		/**
		 * 预置音
		 */
		bbs_preset_audio_list,

		/**
		 * 选项卡
		 */
		tab_tools,
		/**
		 * 新闻顶部图标
		 */
		feeds_top_icon
	}


	/**
	 * Tag
	 * 用于标识列表tab
	 */
	public enum Tag {
		t1,
		t2,
		t3,
		t4,
		t5,
		t6,
		t7,
		t8,
		t9,
		t10,
		t11,
		t12,
		t13,
		t14,
		t15,
		t16,
		t17,
		t18,
		t19,
		t20,
		t21,
		t22,
		t23,
		t24,
		t25,
		t26,
		t27,
		t28,
		t29,
		t30,
		t31,
		t32,
		t33,
		t34,
		t35,
		t36,
		t37,
		t38,
		t39,
		t40,
		t41,
		t42,
		t43,
		t44,
		t45,
		t46,
		t47,
		t48,
		t49,
		t50,
		t51,
		t52,
		t53;
	}

	public enum PageType {
		list,//文章列表
		videoDetail,//视频详情页
		newsDetail,//资讯详情页
		lockScreen,//锁屏
		push,//推送
		longPush,//长推送
		longRemindPush,
		lockScreenRemind,
	}


	/**
	 * Concatenates without quoting or escaping: ["a","b"] gives "[a,b]", null or an empty list
	 * gives "[]", and a null element appears as "null".
	 */
	public static String joinList(List<String> list) {
		String result = "[";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (i == list.size() - 1) {
					result += list.get(i);
				} else {
					result += list.get(i) + ",";
				}
			}
		}
		result += "]";
		return result;
	}

	public static class UrlPair {
		public String baseUrl;
		public String path;
		public String url;

		/**
		 * 按最后一个"/"拆分为baseUrl和path，无法解析出host时整个地址作为baseUrl
		 */
		public static UrlPair parse(String url) {
			UrlPair pair = new UrlPair();
			int lastIndex = url.lastIndexOf("/");
			pair.baseUrl = url.substring(0, lastIndex + 1);
			pair.path = url.substring(lastIndex + 1);
			pair.url = url;
			Uri uri = Uri.parse(pair.baseUrl);
			// When the base part has no host, such as "" from a string with no slash, the full URL
			// becomes baseUrl and path is "".
			if (uri == null || TextUtils.isEmpty(uri.getHost())) {
				pair.baseUrl = url;
				pair.path = "";
			}
			return pair;
		}
	}
}
