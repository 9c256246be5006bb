/*
 * Records a duration event. A caller fills a Builder through chained setters, and build() copies
 * every builder field into a new DurationStatistic. collect() then normalizes the copied values
 * into the inherited params map and hands that map to send. Null or empty strings become "" and a
 * negative duration becomes 0. The "type" key is written only when type is exactly "duration".
 * collect() writes the normalized values back into the instance fields, so a repeated call sees
 * them already cleaned.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

/**
 * type = duration<br/>
 * newsId = ""<br/>
 * pageType = "" 页面类型<br/>
 * duration = ""<br/>
 * channel = ""<br/>
 * tag = ""<br/>
 * ref = ""<br/>
 * ext = ""<br/>
 */
public class DurationStatistic extends AbstractStatistic {

    public String type;
    public String newsId;
    public String pageType;
    public long duration;
    public String channel;
    public String tag;
    public String ref;
    public String ext;

    /**
     * Copies each builder field once through the static getters, so setter calls on the builder
     * after build() do not reach this instance.
     */
    public DurationStatistic(Builder builder) {
        this.type = Builder.getType(builder);
        this.newsId = Builder.getNewsId(builder);
        this.pageType = Builder.getPageType(builder);
        this.duration = Builder.getDuration(builder);
        this.channel = Builder.getChannel(builder);
        this.tag = Builder.getTag(builder);
        this.ref = Builder.getRef(builder);
        this.ext = Builder.getExt(builder);
    }

    /**
     * Synchronized on the instance, so two threads calling collect on the same object do not
     * interleave the write-backs and puts.
     */
    @Override
    public synchronized void collect() {
        // The parent's collect runs before any key of this event is added to params.
        super.collect();
        // TextUtils.isEmpty is true for both null and "", so each string key is always present
        // with a non-null value. For example, a tag never set stays null in the builder and is
        // sent as "".
        if (TextUtils.isEmpty(newsId)) {
            newsId = "";
        }
        if (TextUtils.isEmpty(pageType)) {
            pageType = "";
        }
        // Clamped: setDuration(-120) is sent as 0. Positive values pass unchanged, and an unset
        // duration is 0 from the long default.
        if (duration < 0) {
            duration = 0;
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "";
        }
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }
        if (TextUtils.isEmpty(ref)) {
            ref = "";
        }
        if (TextUtils.isEmpty(ext)) {
            ext = "";
        }

        // Case-sensitive: "Duration" or a null type adds no "type" key, while the other seven keys
        // are still put.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("duration")) {
                params.put("type", "duration");
            }
        }

        params.put("newsId", newsId);
        params.put("pageType", pageType);
        params.put("duration", duration);
        params.put("channel", channel);
        params.put("tag", tag);
        params.put("ref", ref);
        params.put("ext", ext);

        send(params);
    }

    /**
     * Mutable holder with public fields. The constructor fixes the type, and each setter returns
     * this so calls can be chained before build().
     */
    public static class Builder {
        public String type;
        public String newsId;
        public String pageType;
        public long duration;
        public String channel;
        public String tag;
        public String ref;
        public String ext;

        public Builder(String type) {
            this.type = type;
        }

        /**
         * Static accessors take the builder as an argument; the outer constructor reads all fields
         * through them.
         */
        public static String getType(Builder builder) {
            return builder.type;
        }

        public static String getNewsId(Builder builder) {
            return builder.newsId;
        }

        public static String getPageType(Builder builder) {
            return builder.pageType;
        }

        public static long getDuration(Builder builder) {
            return builder.duration;
        }

        public static String getChannel(Builder builder) {
            return builder.channel;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getRef(Builder builder) {
            return builder.ref;
        }

        public static String getExt(Builder builder) {
            return builder.ext;
        }

        /**
         * 设置新闻id<br/>
         *
         * @param newsId id
         */
        public Builder setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        /**
         * 设置页面类型<br/>
         *
         * @param pageType 页面类型
         */
        public Builder setPageType(String pageType) {
            this.pageType = pageType;
            return this;
        }

        /**
         * 设置时长<br/>
         *
         * @param duration 时长
         */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * 设置频道<br/>
         *
         * @param channel 频道
         */
        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 设置标签<br/>
         *
         * @param tag 标签
         */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * 设置回望标记<br/>
         *
         * @param ref 回望标记
         */
        public Builder setRef(String ref) {
            this.ref = ref;
            return this;
        }

        /**
         * 设置其它数据<br/>
         *
         * @param ext 其它数据
         */
        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        /**
         * Each call creates a fresh instance from the current field values, so one builder can
         * produce several events.
         */
        public DurationStatistic build() {
            return new DurationStatistic(this);
        }
    }
}
