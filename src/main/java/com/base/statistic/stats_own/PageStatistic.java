/*
 * Records a page event. The Builder collects six string values, and build() copies them into a new
 * PageStatistic. collect() turns null or empty values into "" before putting them into the
 * inherited params map and sending it. The "type" key is always "page", since the builder has no
 * type field.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

/**
 * type = page<br/>
 * pType = ""，点击事件的类型<br/>
 * newsId = ""<br/>
 * ref = ""<br/>
 * channelId = ""<br/>
 * tag = ""<br/>
 * ext = ""<br/>
 */
public class PageStatistic extends AbstractStatistic {

    public String pType;
    public String newsId;
    public String ref;
    public String channelId;
    public String tag;
    public String ext;

    /**
     * Copies each builder field once, so later setter calls on the builder do not change this
     * instance.
     */
    public PageStatistic(Builder builder) {
        this.pType = Builder.getPType(builder);
        this.newsId = Builder.getNewsId(builder);
        this.ref = Builder.getRef(builder);
        this.channelId = Builder.getChannelId(builder);
        this.tag = Builder.getTag(builder);
        this.ext = Builder.getExt(builder);
    }

    /**
     * Synchronized on the instance, so the write-backs and puts of one call are not interleaved
     * with another call on the same object.
     */
    @Override
    public synchronized void collect() {
        // The parent's collect runs before any page key is added.
        super.collect();
        // isEmpty is true for null and "". For example, a builder with only setPType("click")
        // sends pType "click" and "" for the other five keys. The normalized values are written
        // back to the fields.
        if (TextUtils.isEmpty(pType)) {
            pType = "";
        }
        if (TextUtils.isEmpty(newsId)) {
            newsId = "";
        }
        if (TextUtils.isEmpty(ref)) {
            ref = "";
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = "";
        }
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }
        if (TextUtils.isEmpty(ext)) {
            ext = "";
        }

        // Put unconditionally, unlike the sibling events that check a type field first.
        params.put("type", "page");
        params.put("pType", pType);
        params.put("newsId", newsId);
        params.put("ref", ref);

        params.put("channelId", channelId);
        params.put("tag", tag);

        params.put("ext", ext);
        send(params);
    }

    public static class Builder {

        public String pType;
        public String newsId;
        public String ref;
        public String channelId;
        public String tag;
        public String ext;

        public Builder() {

        }

        /**
         * Static accessors for the outer constructor, taking the builder as a parameter.
         */
        public static String getPType(Builder builder) {
            return builder.pType;
        }

        public static String getNewsId(Builder builder) {
            return builder.newsId;
        }

        public static String getRef(Builder builder) {
            return builder.ref;
        }

        public static String getChannelId(Builder builder) {
            return builder.channelId;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getExt(Builder builder) {
            return builder.ext;
        }

        /**
         * 点击事件<br/>
         *
         * @param pType 点击事件
         */
        public Builder setPType(String pType) {
            this.pType = pType;
            return this;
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
         * 回到这个页面的标记<br/>
         *
         * @param ref 标记
         */
        public Builder setRef(String ref) {
            this.ref = ref;
            return this;
        }

        /**
         * 设置频道id<br/>
         *
         * @param channelId id
         */
        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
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
         * 设置其它数据<br/>
         *
         * @param ext 其它数据
         */
        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        /**
         * Creates a fresh instance per call, so one builder can be reused.
         */
        public PageStatistic build() {
            return new PageStatistic(this);
        }
    }
}
