/*
 * Builds an ad report event: a Builder gathers the ad's fields, build() copies them into a new
 * AdReportStatistic, and collect() writes them into the shared params map and hands it to sendAd.
 * collect first runs the parent's collect. It then replaces each null or empty field with "" so
 * every key is put with a string, maps eventType to the type key, adds an MD5 of the title, and
 * sends. The report keeps no link to its Builder, so the builder can be changed and built again
 * without touching earlier reports.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

import com.base.common.tools.cipher.MD5;

public class AdReportStatistic extends AbstractStatistic {

    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";

    public String adPosId; // 广告位标识
    public String adPosType; // 广告位类型
    public String from; // 广告位所在页面
    public String channel; // 广告位所在页面频道标识
    public String eventType; // 埋点种类：addownload（下载） adclick（点击广告） adinview（曝光） gameinview (游戏曝光) gameclick(游戏点击)
    public String adStyle; // 广告样式
    public String emptyExp;
    public String expUrl; // 广告曝光监测地址
    public String clickUrl; // 广告点击监测地址
    public String adDisplayType; // 广告的显示形式
    public String downloadEvent; // 下载事件
    public String downloadEventUrl; // 下载监测地址
    public String title; // 广告标题
    public String adId; // 广告的唯一标识
    public String isDownload; // 是否支持下载
    public String pkg; // 广告的包名

    /**
     * Copies each field out of the builder through its static getters. Setter calls made on the
     * builder afterwards change only reports built later, never this one.
     */
    public AdReportStatistic(Builder builder) {
        adPosId = Builder.getAdPosId(builder);
        adPosType = Builder.getAdPosType(builder);
        from = Builder.getFrom(builder);
        channel = Builder.getChannel(builder);
        eventType = Builder.getEventType(builder);
        adStyle = Builder.getAdStyle(builder);
        emptyExp = Builder.getEmptyExp(builder);
        expUrl = Builder.getExpUrl(builder);
        clickUrl = Builder.getClickUrl(builder);
        adDisplayType = Builder.getAdDisplayType(builder);
        downloadEvent = Builder.getDownloadEvent(builder);
        downloadEventUrl = Builder.getDownloadEventUrl(builder);
        title = Builder.getTitle(builder);
        adId = Builder.getAdId(builder);
        isDownload = Builder.getIsDownload(builder);
        pkg = Builder.getPkg(builder);
    }

    @Override
    public void collect() {
        super.collect();

        // Each check below turns null or empty into "", so every value put into params further
        // down is a non-null string. eventType is the one field left alone, because it decides
        // whether a type key is put at all.
        if(TextUtils.isEmpty(adPosId)) {
            adPosId = "";
        }

        if(TextUtils.isEmpty(from)) {
            from = "";
        }

        if(TextUtils.isEmpty(channel)) {
            channel = "";
        }

        if(TextUtils.isEmpty(adPosType)) {
            adPosType = "";
        }

        if(TextUtils.isEmpty(adStyle)) {
            adStyle = "";
        }

        if(TextUtils.isEmpty(emptyExp)) {
            emptyExp = "";
        }

        if(TextUtils.isEmpty(expUrl)) {
            expUrl = "";
        }

        if(TextUtils.isEmpty(clickUrl)) {
            clickUrl = "";
        }

        if(TextUtils.isEmpty(adDisplayType)) {
            adDisplayType = "";
        }

        if(TextUtils.isEmpty(downloadEvent)) {
            downloadEvent = "";
        }

        if(TextUtils.isEmpty(downloadEventUrl)) {
            downloadEventUrl = "";
        }

        // Besides giving params a value, this keeps title.getBytes() below from being called on
        // null, which would throw a NullPointerException.
        if(TextUtils.isEmpty(title)) {
            title = "";
        }

        if(TextUtils.isEmpty(adId)) {
            adId = "";
        }

        if(TextUtils.isEmpty(isDownload)) {
            isDownload = "";
        }

        if(TextUtils.isEmpty(pkg)) {
            pkg = "";
        }

        // eventType is matched ignoring case and is always sent in lower case, so "AdClick"
        // becomes type "adclick". Any other eventType is sent as it is; a null or empty one adds
        // no type key.
        if(!TextUtils.isEmpty(eventType)) {

            if(eventType.equalsIgnoreCase("adclick")) {
                params.put("type", "adclick");
            } else if(eventType.equalsIgnoreCase("adinview")) {
                params.put("type", "adinview");
            } else if(eventType.equalsIgnoreCase("addownload")) {
                params.put("type", "addownload");
            } else if(eventType.equalsIgnoreCase("gameclick")) {
                params.put("type", "gameclick");
            } else if(eventType.equalsIgnoreCase("gameinview")) {
                params.put("type", "gameinview");
            } else {
                params.put("type", eventType);
            }
        }

        // These keys are put on every call, empty or not, so a report always carries the full set;
        // type is the only key that can be missing.
        params.put("adPosId", adPosId);
        params.put("adPosType", adPosType);
        params.put("from", from);
        params.put("channel", channel);
        params.put("adStyle", adStyle);
        params.put("emptyExp", emptyExp);
        params.put("expUrl", expUrl);
        params.put("clickUrl", clickUrl);
        params.put("adDisplayType", adDisplayType);
        params.put("downloadEvent", downloadEvent);
        params.put("downloadEventUrl", downloadEventUrl);
        params.put("title", title);
        params.put("adId", adId);
        // Hashes the title's bytes in the platform default charset and sends the hex string from
        // MD5.hexDigest. An untitled ad still gets a hash, taken over zero bytes.
        params.put("adTitleMd5", MD5.hexDigest(title.getBytes()));
        params.put("isDownload", isDownload);
        params.put("pkg", pkg);

        // Ad reports go through sendAd, while the other statistics in this package call send.
        sendAd(params);

    }

    /**
     * Mutable holder for the report's fields; every setter returns this so calls chain, e.g. new
     * Builder("adinview").setAdPosId(id).setTitle(t).build().
     */
    public static class Builder {

        public String adPosId;
        public String adPosType;
        public String from;
        public String channel;
        public String eventType;
        public String adStyle;
        public String emptyExp;
        public String expUrl;
        public String clickUrl;
        public String adDisplayType;
        public String downloadEvent;
        public String downloadEventUrl;
        public String title;
        public String adId;
        public String isDownload;
        public String pkg;

        /**
         * The event type can only come in here or by writing the public field, since no setter
         * changes it.
         */
        public Builder(String eventType) {
            this.eventType = eventType;
        }

        /**
         * Static getters taking the builder, one per field, read by the report's constructor.
         */
        public static String getFrom(Builder builder) {
            return builder.from;
        }

        public static String getEventType(Builder builder) {
            return builder.eventType;
        }

        public static String getAdStyle(Builder builder) {
            return builder.adStyle;
        }

        public static String getEmptyExp(Builder builder) {
            return builder.emptyExp;
        }

        public static String getExpUrl(Builder builder) {
            return builder.expUrl;
        }

        public static String getClickUrl(Builder builder) {
            return builder.clickUrl;
        }

        public static String getAdDisplayType(Builder builder) {
            return builder.adDisplayType;
        }

        public static String getChannel(Builder builder) {
            return builder.channel;
        }

        public static String getAdPosId(Builder builder) {
            return builder.adPosId;
        }

        public static String getAdPosType(Builder builder) {
            return builder.adPosType;
        }

        public static String getDownloadEvent(Builder builder) {
            return builder.downloadEvent;
        }

        public static String getDownloadEventUrl(Builder builder) {
            return builder.downloadEventUrl;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getAdId(Builder builder) {
            return builder.adId;
        }

        public static String getIsDownload(Builder builder) {
            return builder.isDownload;
        }

        public static String getPkg(Builder builder) {
            return builder.pkg;
        }

        /**
         * Setters store the value as given, null included; collect later turns null or empty into
         * "".
         */
        public Builder setAdClickUrl(String url) {
            this.clickUrl = url;
            return this;
        }

        public Builder setAdEmptyExp(String emptyExp) {
            this.emptyExp = emptyExp;
            return this;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder setAdStyle(String adStyle) {
            this.adStyle = adStyle;
            return this;
        }

        public Builder setExpUrl(String expUrl) {
            this.expUrl = expUrl;
            return this;
        }

        public Builder setAdDisplayType(String adDisplayType) {
            this.adDisplayType = adDisplayType;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAdPosId(String adPosId) {
            this.adPosId = adPosId;
            return this;
        }

        public Builder setAdPosType(String adPosType) {
            this.adPosType = adPosType;
            return this;
        }

        public Builder setDownloadEvent(String downloadEvent) {
            this.downloadEvent = downloadEvent;
            return this;
        }

        public Builder setDownloadEventUrl(String downloadEventUrl) {
            this.downloadEventUrl = downloadEventUrl;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setPkg(String pkg) {
            this.pkg = pkg;
            return this;
        }

        public Builder setIsDownload(String isDownload) {
            this.isDownload = isDownload;
            return this;
        }

        // The other names the ad code calls the setters by (requestId is the ad's id, source the
        // "sdk_" vendor it came from, status the emptyExp flag, ...).
        public Builder setEmptyExp(String emptyExp) { return setAdEmptyExp(emptyExp); }
        /**
         * setClickUrl, clickArray and setAdClickUrl all write clickUrl, and setEmptyExp, status
         * and setAdEmptyExp all write emptyExp, so whichever of them is called last wins.
         */
        public Builder setClickUrl(String url) { return setAdClickUrl(url); }
        public Builder adId(String adId) { return setAdId(adId); }
        public Builder positionId(String adPosId) { return setAdPosId(adPosId); }
        public Builder positionType(String adPosType) { return setAdPosType(adPosType); }
        /**
         * source writes the from field, so its value is sent under the key "from".
         */
        public Builder source(String from) { return setFrom(from); }
        public Builder style(String adStyle) { return setAdStyle(adStyle); }
        public Builder status(String emptyExp) { return setAdEmptyExp(emptyExp); }
        public Builder adt(String adDisplayType) { return setAdDisplayType(adDisplayType); }
        public Builder expArray(String expUrl) { return setExpUrl(expUrl); }
        public Builder clickArray(String clickUrl) { return setAdClickUrl(clickUrl); }
        public Builder title(String title) { return setTitle(title); }
        public Builder pkg(String pkg) { return setPkg(pkg); }
        public Builder download(String isDownload) { return setIsDownload(isDownload); }

        /**
         * Each call makes a new report from the current values, so one builder can yield several
         * reports that differ only where setters were called between builds.
         */
        public AdReportStatistic build() {
            return new AdReportStatistic(this);
        }
    }
}
