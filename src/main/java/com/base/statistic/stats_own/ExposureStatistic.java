/*
 * Records an exposure event whose type defaults to "inview". Callers chain Builder setters,
 * build() copies the twelve builder fields into a new ExposureStatistic, and collect() normalizes
 * them into the inherited params map and sends it. Null or empty strings are replaced with "" so
 * every content key is present. type is not normalized; it only decides whether a "type" key is
 * added. The no-argument Builder keeps the "inview" default, while Builder(String) replaces it,
 * and any value other than exactly "inview" leaves the type key out.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

/**
 * type = 上报类型，这里是inview<br/>
 * newsId = 统计文章id<br/>
 * newsType = "文章的新闻类型"<br/>
 * iType = ""<br/>
 * content = ""<br/>
 * fromLoc = ""<br/>
 * ldp = ""<br/>
 * num = ""<br/>
 * pageId = ""<br/>
 * tag = ""<br/>
 * source = ""<br/>
 * ext = ""<br/>
 */
public class ExposureStatistic extends AbstractStatistic {

    public String newsId;
    public String iType;
    public String newsType;
    public String type;
    public String source;
    public String content;
    public String fromLoc;
    public String ldp;
    public String num;
    public String pageId;
    public String tag;
    public String ext;

    /**
     * Copies each field through the static getters, so setter calls on the builder after build()
     * do not reach this instance.
     */
    public ExposureStatistic(Builder builder) {

        this.newsId = Builder.getNewsId(builder);
        this.iType = Builder.getIType(builder);
        this.newsType = Builder.getNewsType(builder);

        this.type = Builder.getType(builder);
        this.source = Builder.getSource(builder);
        this.content = Builder.getContent(builder);

        this.fromLoc = Builder.getFromLoc(builder);
        this.ldp = Builder.getLdp(builder);
        this.num = Builder.getNum(builder);
        this.pageId = Builder.getPageId(builder);
        this.tag = Builder.getTag(builder);
        this.ext = Builder.getExt(builder);
    }

    /**
     * Synchronized on the instance, so the normalization and puts of one call are not interleaved
     * with another call on the same object.
     */
    @Override
    public synchronized void collect() {
        // The parent's collect runs before any exposure key is added to params.
        super.collect();
        // TextUtils.isEmpty treats null and "" alike, so the eleven content keys written below
        // always carry non-null strings. The replaced values are also written back to the fields.
        if (TextUtils.isEmpty(newsId)) {
            newsId = "";
        }
        if (TextUtils.isEmpty(iType)) {
            iType = "";
        }
        if (TextUtils.isEmpty(newsType)) {
            newsType = "";
        }

        if (TextUtils.isEmpty(source)) {
            source = "";
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }

        if (TextUtils.isEmpty(fromLoc)) {
            fromLoc = "";
        }
        if (TextUtils.isEmpty(ldp)) {
            ldp = "";
        }
        if (TextUtils.isEmpty(num)) {
            num = "";
        }
        if (TextUtils.isEmpty(pageId)) {
            pageId = "";
        }
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }
        if (TextUtils.isEmpty(ext)) {
            ext = "";
        }
        // Exact, case-sensitive match: Builder("INVIEW") or Builder(null) sends the event without
        // a "type" key, while the other keys are still put. When the key is put, the field value
        // can only be "inview".
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("inview")){
                params.put("type", type);
            }
        }

        params.put("newsId", newsId);
        params.put("newsType", newsType);
        params.put("iType", iType);

        params.put("content", content);
        params.put("fromLoc", fromLoc);
        params.put("ldp", ldp);
        // num is a string and is put unchanged; "3" stays "3" and no numeric check is made.
        params.put("num", num);
        params.put("pageId", pageId);
        params.put("tag", tag);

        params.put("source", source);
        params.put("ext", ext);

        send(params);
    }

    public static class Builder {

        public String newsId;
        public String iType;
        public String newsType;
        /**
         * Default used by the no-argument constructor, so new Builder().build() yields an "inview"
         * event.
         */
        public String type = "inview";

        public String source;

        public String content;
        public String fromLoc;
        public String ldp;
        public String num;
        public String pageId;
        public String tag;
        public String ext;


        /**
         * Keeps the "inview" default for type.
         */
        public Builder() {

        }

        /**
         * Overrides the default; passing anything other than "inview" suppresses the type key in
         * collect.
         */
        public Builder(String type) {
            this.type = type;
        }

        /**
         * Static accessors read builder fields for the outer constructor, taking the builder as a
         * parameter instead of being instance methods.
         */
        public static String getNewsId(Builder builder) {
            return builder.newsId;
        }

        public static String getIType(Builder builder) {
            return builder.iType;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getExt(Builder builder) {
            return builder.ext;
        }

        public static String getNewsType(Builder builder) {
            return builder.newsType;
        }

        public static String getType(Builder builder) {
            return builder.type;
        }

        public static String getSource(Builder builder) {
            return builder.source;
        }

        public static String getContent(Builder builder) {
            return builder.content;
        }

        public static String getFromLoc(Builder builder) {
            return builder.fromLoc;
        }

        public static String getLdp(Builder builder) {
            return builder.ldp;
        }

        public static String getNum(Builder builder) {
            return builder.num;
        }

        public static String getPageId(Builder builder) {
            return builder.pageId;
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
         * 设置iType<br/>
         *
         * @param iType iType
         */
        public Builder setIType(String iType) {
            this.iType = iType;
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
         * 设置新闻类型<br/>
         *
         * @param newsType 新闻类型
         */
        public Builder setNewsType(String newsType) {
            this.newsType = newsType;
            return this;
        }

        /**
         * 设置来源<br/>
         *
         * @param source 来源
         */
        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * 设置内容<br/>
         *
         * @param content 内容
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 设置位置<br/>
         *
         * @param fromLoc 位置
         */
        public Builder setFromLoc(String fromLoc) {
            this.fromLoc = fromLoc;
            return this;
        }

        /**
         * 设置ldp<br/>
         *
         * @param ldp
         */
        public Builder setLdp(String ldp) {
            this.ldp = ldp;
            return this;
        }

        /**
         * 设置num<br/>
         *
         * @param num
         */
        public Builder setNum(String num) {
            this.num = num;
            return this;
        }

        /**
         * 设置页面id<br/>
         *
         * @param pageId
         */
        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        /**
         * Each call creates a new instance from the current values, so one builder can be reused
         * for several events.
         */
        public ExposureStatistic build() {
            return new ExposureStatistic(this);
        }
    }
}
