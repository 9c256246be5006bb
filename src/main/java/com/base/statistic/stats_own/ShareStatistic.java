/*
 * Records a share event. Builder takes a type, chained setters fill eight more strings, and
 * build() copies all nine into a new ShareStatistic. collect() replaces null or empty strings with
 * "" and puts them into the inherited params map before sending it. A "type" key with value
 * "share" is added whenever the builder's type is non-empty, whatever its value.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

/**
 * type = share<br/>
 * newsId = ""<br/>
 * dest = ""<br/>
 * shareType = ""<br/>
 * h5type = ""<br/>
 * tag = ""<br/>
 * miniId = ""<br/>
 * miniPath = ""<br/>
 * ext = ""<br/>
 */
public class ShareStatistic extends AbstractStatistic {

    public static final String SHARE_WX = "wx";
    public static final String SHARE_WXFC = "wxfc";
    public static final String SHARE_QQ = "qq";
    public static final String SHARE_OTHER = "other";
    public static final String SHARE_COPY_LINK = "copy_link";
    public static final String SHARE_WXMINI = "wxmini";
    public static final String SHARE_WXMINI_MOMENT = "wxmini_moment";
    public static final String SHARE_NEWS = "news";
    public static final String SHARE_VIDEO = "video";
    public static final String SHARE_SHAKE_TO_SHAKE = "shaketoshake";
    public static final String SHARE_H5 = "h5";
    public static final String SHARE_SHORT_VIDEO = "shortvideo";
    public static final String SHARE_BBS_LINK = "bbslink";
    public static final String SHARE_BBS_TEXT_IMG = "bbstextimg";
    public static final String SHARE_BBS_VIDEO = "bbsvideo";
    public static final String SHARE_BBS_GIF = "bbsgif";
    public static final String SHARE_BBS_AUDIO = "bbsaudio";
    public static final String SHARE_SIGN_IN = "signin";

    public String type;
    public String newsId;
    public String dest;
    public String shareType;
    public String h5Type;
    public String tag;
    public String miniId;
    public String miniPath;
    public String ext;

    /**
     * Copies each builder field once, so later builder changes do not reach this instance.
     */
    public ShareStatistic(Builder builder) {

        this.type = Builder.getType(builder);
        this.newsId = Builder.getNewsId(builder);
        this.dest = Builder.getDest(builder);
        this.shareType = Builder.getShareType(builder);
        this.h5Type = Builder.getH5Type(builder);
        this.tag = Builder.getTag(builder);
        this.miniId = Builder.getMiniId(builder);
        this.miniPath = Builder.getMiniPath(builder);
        this.ext = Builder.getExt(builder);
    }

    @Override
    public void collect() {
        // The parent's collect runs before any share key is added.
        super.collect();

        // isEmpty is true for null and "", so all eight content keys are always present. The
        // replaced values are written back to the fields.
        if (TextUtils.isEmpty(newsId)) {
            newsId = "";
        }
        if (TextUtils.isEmpty(dest)) {
            dest = "";
        }
        if (TextUtils.isEmpty(shareType)) {
            shareType = "";
        }
        if (TextUtils.isEmpty(h5Type)) {
            h5Type = "";
        }
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }
        if (TextUtils.isEmpty(miniId)) {
            miniId = "";
        }
        if (TextUtils.isEmpty(miniPath)) {
            miniPath = "";
        }
        if (TextUtils.isEmpty(ext)) {
            ext = "";
        }

        // Only presence is checked: new Builder("anything") still yields type "share". A null or
        // "" type drops the key and leaves only the eight content keys.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", "share");
        }

        params.put("newsId", newsId);
        params.put("dest", dest);
        params.put("shareType", shareType);
        // The field is h5Type, but the key is lowercase "h5type"; anything reading params must use
        // the key spelling.
        params.put("h5type", h5Type);
        params.put("tag", tag);
        params.put("miniId", miniId);
        params.put("miniPath", miniPath);
        params.put("ext", ext);

        send(params);
    }

    /**
     * Mutable holder with public fields. The type is fixed by the constructor, and the setters
     * return this for chaining.
     */
    public static class Builder {

        public String type;
        public String newsId;
        public String dest;
        public String shareType;
        public String h5Type;
        public String tag;
        public String miniId;
        public String miniPath;
        public String ext;

        public Builder(String type) {
            this.type = type;
        }

        /**
         * Static accessors taking the builder as an argument, read by the outer constructor.
         */
        public static String getType(Builder builder) {
            return builder.type;
        }

        public static String getNewsId(Builder builder) {
            return builder.newsId;
        }

        public static String getDest(Builder builder) {
            return builder.dest;
        }

        public static String getShareType(Builder builder) {
            return builder.shareType;
        }

        public static String getH5Type(Builder builder) {
            return builder.h5Type;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getMiniId(Builder builder) {
            return builder.miniId;
        }

        public static String getMiniPath(Builder builder) {
            return builder.miniPath;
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
         * 目标<br/>
         *
         * @param dest 目标
         */
        public Builder setDest(String dest) {
            this.dest = dest;
            return this;
        }

        /**
         * 分享类型
         *
         * @param shareType 分享类型
         */
        public Builder setShareType(String shareType) {
            this.shareType = shareType;
            return this;
        }

        /**
         * H5类型<br/>
         *
         * @param h5Type H5类型
         */
        public Builder setH5Type(String h5Type) {
            this.h5Type = h5Type;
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
         * 小程序id<br/>
         *
         * @param miniId 小程序id
         */
        public Builder setMiniId(String miniId) {
            this.miniId = miniId;
            return this;
        }

        /**
         * 小程序路径<br/>
         *
         * @param miniPath 小程序路径
         */
        public Builder setMiniPath(String miniPath) {
            this.miniPath = miniPath;
            return this;
        }

        /**
         * 其他信息<br/>
         *
         * @param ext 其他信息
         */
        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        /**
         * Creates a new instance per call, so one builder can be reused.
         */
        public ShareStatistic build() {
            return new ShareStatistic(this);
        }
    }
}
