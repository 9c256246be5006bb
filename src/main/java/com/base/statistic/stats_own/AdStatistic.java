/*
 * Builds a general ad event and sends it through send: the Builder collects fields, build() copies
 * them into a new AdStatistic, and collect() fills the shared params map. Its keys match those of
 * AdReportStatistic except adTitleMd5, which is not sent here. It adds two optional keys, category
 * and strategy, which appear only when set. Before putting keys, collect replaces each null or
 * empty field with "", except eventType, category and strategy, which decide whether their keys
 * appear at all. The Builder offers many alias setters that write the same few fields.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

public class AdStatistic extends AbstractStatistic {

    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";

    public static final String START2 = "start";
    public static final String FINISH = "finish";
    public static final String INSTALL = "install";
    public static final String LAUNCH = "launch";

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
    public String category, strategy; // the ad's category and strategy, sent only when set

    /**
     * Copies the builder's fields. category and strategy are read straight from its public fields,
     * the rest through the static getters.
     */
    public AdStatistic(Builder builder) {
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
        category = builder.category;
        strategy = builder.strategy;
    }

    @Override
    public void collect() {
        super.collect();

        // Same normalising pass as in AdReportStatistic: a null or empty field becomes "", so each
        // key below gets a string value.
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

        // The match ignores case, and the stored type is the lower-case name: "GameInView" becomes
        // "gameinview". Any other eventType (adstate, addeeplink, skipclick...) is sent as it is.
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

        // Put on every call regardless of content; of the keys put here, only type above can be
        // absent.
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
        params.put("isDownload", isDownload);
        params.put("pkg", pkg);
        // These are checked against null only. A category set to "" is still sent as an empty
        // value, while a category never set leaves the key out; the same holds for strategy.
        if (category != null) params.put("category", category);
        if (strategy != null) params.put("strategy", strategy);

        // Sent with send, not with the sendAd that AdReportStatistic uses.
        send(params);

    }

    /**
     * Chainable builder whose fields are public, so callers can also assign them directly before
     * build().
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
        public String category, strategy;

        /**
         * eventType is fixed here, because no setter in this builder changes it.
         */
        public Builder(String eventType) {
            this.eventType = eventType;
        }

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
         * Setters keep null as given; collect turns it into "".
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
         * and setAdEmptyExp all write emptyExp; the last call wins.
         */
        public Builder setClickUrl(String url) { return setAdClickUrl(url); }
        public Builder adId(String adId) { return setAdId(adId); }
        public Builder positionId(String adPosId) { return setAdPosId(adPosId); }
        public Builder positionType(String adPosType) { return setAdPosType(adPosType); }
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
         * More names for one field: setContent, setPositionId, positionId and setAdPosId set
         * adPosId. setRequestType, requestType and positionType set adPosType, and setRequestId,
         * requestId and adId set adId.
         */
        public Builder setContent(String adPosId) { return setAdPosId(adPosId); }
        public Builder setPositionId(String adPosId) { return setAdPosId(adPosId); }
        public Builder setRequestType(String adPosType) { return setAdPosType(adPosType); }
        public Builder requestType(String adPosType) { return setAdPosType(adPosType); }
        public Builder setSource(String from) { return setFrom(from); }
        /**
         * setSession writes from, so a session value is sent under the key "from" rather than
         * under a key of its own, and it overwrites any setSource or source value.
         */
        public Builder setSession(String from) { return setFrom(from); }
        public Builder setRequestId(String adId) { return setAdId(adId); }
        public Builder requestId(String adId) { return setAdId(adId); }
        public Builder channel(String channel) { return setChannel(channel); }
        /**
         * category and strategy have only these setters and no static getters, so the constructor
         * reads the fields directly.
         */
        public Builder category(String category) { this.category = category; return this; }
        public Builder strategy(String strategy) { this.strategy = strategy; return this; }

        /**
         * Builds a fresh AdStatistic from the current values on every call.
         */
        public AdStatistic build() {
            return new AdStatistic(this);
        }
    }
}
