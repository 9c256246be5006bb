/*
 * Static entry point for every report kind: each method picks a statistic builder, copies its
 * arguments and the getters of an optional StatsBuilder onto that event's fields, then calls
 * build().collect(), which sends the event. Every StatsBuilder-derived field falls back to "" when
 * the builder is null, so callers may pass null freely. The getter-to-field pairing differs per
 * event type (for example getUserId feeds url, ldp or nothing), so a new field must be mapped
 * separately in each method. The shorter overloads only forward with a null builder.
 */
package com.base.statistic.stats_core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.base.statistic.stats_own.ActiveStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.base.statistic.stats_own.PageStatistic;
import com.base.statistic.stats_own.PushStatistic;
import com.base.statistic.stats_own.StateStatistic;
import com.base.statistic.stats_own.StatsBuilder;

/**
 * 所有统计类均在此入口调用
 */
public class StatsCore {

    public static void init(Application application, boolean isDebug) {
    }

    /**
     * 活跃上报
     */
    public static void reportActive() {
        // ActiveStatistic ignores its builder, so this event carries only the common device fields
        // plus the type "active".
        new ActiveStatistic.Builder()
                .build()
                .collect();
    }

    /**
     * Each two-argument overload forwards null as the builder, so every field taken from
     * StatsBuilder is sent as "" and only sType is filled.
     */
    public static void reportExposure(final Context context, String sType) {
        reportExposure(context, sType, null);
    }

    public static void reportPage(final Context context, String sType) {
        reportPage(context, sType, null);
    }

    public static void reportState(final Context context, String sType) {
        reportState(context, sType, null);
    }

    /**
     * 透传点击消息
     */
    public static void reportPushClick(final Context context, String pushType, StatsBuilder statsBuilder) {
        // The StatsBuilder getters are reused for push fields: network becomes clientId, deviceId
        // becomes newsType, action becomes title and userId becomes url. newsId takes category, or
        // sessionId when category is null or empty; for example category "" and sessionId "s1"
        // give newsId "s1".
        new PushStatistic.Builder("pushclick", "firebase")
                .setPushType(pushType)
                .setClientId(statsBuilder == null ? "" : statsBuilder.getNetwork())
                .setNewsId(statsBuilder == null ? "" : TextUtils.isEmpty(statsBuilder.getCategory()) ? statsBuilder.getSessionId() : statsBuilder.getCategory())
                .setNewsType(statsBuilder == null ? "" : statsBuilder.getDeviceId())
                .setTitle(statsBuilder == null ? "" : statsBuilder.getAction())
                .setUrl(statsBuilder == null ? "" : statsBuilder.getUserId())
                .build()
                .collect();
    }

    /**
     * sType becomes the stat type; provider feeds state, label feeds tag, screenName feeds tags
     * and network feeds clientId.
     */
    public static void reportState(final Context context, String sType, StatsBuilder bulder) {
        new StateStatistic.Builder()
                .setStatType(sType)
                .setState(bulder == null ? "" : bulder.getProvider())
                .setTag(bulder == null ? "" : bulder.getLabel())
                .setTags(bulder == null ? "" : bulder.getScreenName())
                .setClientId(bulder == null ? "" : bulder.getNetwork())
                .build()
                .collect();
    }

    /**
     * sType becomes iType; category, action, userId and osVersion feed newsId, content, ldp and
     * ext.
     */
    public static void reportExposure(final Context context, String sType, StatsBuilder bulder) {
        new ExposureStatistic.Builder()
                .setIType(sType)
                .setNewsId(bulder == null ? "" : bulder.getCategory())
                .setContent(bulder == null ? "" : bulder.getAction())
                .setLdp(bulder == null ? "" : bulder.getUserId())
                .setExt(bulder == null ? "" : bulder.getOsVersion())
                .build()
                .collect();
    }

    /**
     * sType is stored as the channel id, which the inline notes treat as the page path.
     */
    public static void reportPage(final Context context, String sType, StatsBuilder bulder) {
        new PageStatistic.Builder()
                .setChannelId(sType) /* 页面路径 */
                .setNewsId(bulder == null ? "" : bulder.getCategory()) /* 点击内容ID */
                .setRef(bulder == null ? "" : bulder.getEventId()) /* 来路页面path */
                .setExt(bulder == null ? "" : bulder.getOsVersion()) /* 其他 */
                .setTag(bulder == null ? "" : bulder.getLabel()) /* 来路页面描述 */
                .build()
                .collect();
    }

    /**
     * 透传到达统计日志
     * @param context
     * @param msgId
     */
    public static void reportPushArrive(final Context context, String msgId, StatsBuilder bulder) {
        // Fills the same fields from the same getters as reportPushClick, with the same
        // category-or-sessionId rule; only the event name "pusharr" differs and msgId lands in the
        // push type field.
        new PushStatistic.Builder("pusharr", "firebase")
                .setPushType(msgId)
                .setClientId(bulder == null ? "" : bulder.getNetwork())
                .setNewsId(bulder == null ? "" : TextUtils.isEmpty(bulder.getCategory()) ? bulder.getSessionId() : bulder.getCategory())
                .setNewsType(bulder == null ? "" : bulder.getDeviceId())
                .setTitle(bulder == null ? "" : bulder.getAction())
                .setUrl(bulder == null ? "" : bulder.getUserId())
                .build()
                .collect();
    }

    public static void reportClick(final Context context, String sType) {
        reportClick(context, sType, null);
    }

    /**
     * Same field mapping as reportPage except that action also feeds content and userId feeds ldp;
     * sType becomes cType.
     */
    public static void reportClick(final Context context, String sType, StatsBuilder bulder) {
        new ClickStatistic.Builder()
                .setCType(sType) /* 数据类型:click */
                .setNewsId(bulder == null ? "" : bulder.getCategory()) /* 点击内容ID */
                .setRef(bulder == null ? "" : bulder.getEventId()) /* 来路页面path */
                .setContent(bulder == null ? "" : bulder.getAction()) /* 操作行为 */
                .setLdp(bulder == null ? "" : bulder.getUserId()) /* 落地页面国际化文本 */
                .setExt(bulder == null ? "" : bulder.getOsVersion()) /* 其他 */
                .setTag(bulder == null ? "" : bulder.getLabel()) /* 落地页面描述 */
                .build()
                .collect();
    }

    public static void reportAdView(final Context context, String adType, String from) {
        reportAdView(context, adType, from, null);
    }

    public static void reportAdState(final Context context, String adType, String from) {
        reportAdState(context, adType, from, null);
    }

    /**
     * The constant passed to the builder selects the ad event kind; appVersion and channel from
     * StatsBuilder carry the ad id and slot id, while adType and from are copied unchanged whether
     * or not a builder is given.
     */
    public static void reportAdView(final Context context, String adType, String from, StatsBuilder bulder) {
        new AdStatistic.Builder(AdStatistic.AD_IN_VIEW)
                .setAdId(bulder == null ? "" : bulder.getAppVersion()) // 广告展示id
                .setAdPosId(bulder == null ? "" : bulder.getChannel()) // 广告位id
                .setAdPosType(adType) // 广告类型
                .setFrom(from) // 开发者自定义
                .build()
                .collect();
    }

    /**
     * Identical to reportAdView apart from the AD_STATE event kind.
     */
    public static void reportAdState(final Context context, String adType, String from, StatsBuilder bulder) {
        new AdStatistic.Builder(AdStatistic.AD_STATE)
                .setAdId(bulder == null ? "" : bulder.getAppVersion()) // 广告展示id
                .setAdPosId(bulder == null ? "" : bulder.getChannel()) // 广告位id
                .setAdPosType(adType) // 广告类型
                .setFrom(from) // 开发者自定义
                .build()
                .collect();
    }


    public static void reportAdClick(final Context context, String adType, String from) {
        reportAdClick(context, adType, from, null);
    }

    /**
     * Identical to reportAdView apart from the AD_CLICK event kind.
     */
    public static void reportAdClick(final Context context, String adType, String from, StatsBuilder bulder) {
        new AdStatistic.Builder(AdStatistic.AD_CLICK)
                .setAdId(bulder == null ? "" : bulder.getAppVersion()) // 广告展示id
                .setAdPosId(bulder == null ? "" : bulder.getChannel()) // 广告位id
                .setAdPosType(adType) // 广告类型
                .setFrom(from) // 开发者自定义
                .build()
                .collect();
    }

}
