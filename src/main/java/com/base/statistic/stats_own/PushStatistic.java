/*
 * Records push events of type "pusharr" or "pushclick". Builder takes the type and push server up
 * front, chained setters fill the rest, and build() copies all ten fields into a new
 * PushStatistic. collect() turns null or empty strings into "", URL-encodes the title, and maps
 * the type case-insensitively to its lowercase form. It then puts everything into the inherited
 * params map and sends it. Any other type sends the event without a "type" key.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * 推送接收统计使用<br/>
 * type = pusharr / pushclick<br/>
 * newsId = ""<br/>
 * newsType = ""<br/>
 * taskId = ""<br/>
 * clientId = ""<br/>
 * title = ""<br/>
 * pushServer = ""<br/>
 * pushType = ""<br/>
 * pushGroup = ""<br/>
 * url = ""<br/>
 */
public class PushStatistic extends AbstractStatistic {

    public static final String WEB_TYPE = "web";
    public static final String DETAIL_TYPE = "detail";
    public static final String VIDEO_DETAIL_TYPE = "videodetail";
    public static final String GETUI_TYPE = "getui";

    public String type;
    public String newsId;
    public String newsType;
    public String taskId;
    public String clientId;
    public String title;
    public String pushServer;
    public String pushType;
    public String pushGroup;
    public String url;

    /**
     * Copies each builder field once, so later builder changes do not reach this instance.
     */
    public PushStatistic(Builder builder) {
        this.type = Builder.getType(builder);
        this.newsId = Builder.getNewsId(builder);
        this.newsType = Builder.getNewsType(builder);
        this.taskId = Builder.getTaskId(builder);
        this.clientId = Builder.getClientId(builder);
        this.title = Builder.getTitle(builder);
        this.pushServer = Builder.getPushServer(builder);
        this.pushType = Builder.getPushType(builder);
        this.pushGroup = Builder.getPushGroup(builder);
        this.url = Builder.getUrl(builder);
    }

    @Override
    public void collect() {
        // The parent's collect runs before any push key is added.
        super.collect();
        // Null or empty values become "" and are written back to the fields.
        if (TextUtils.isEmpty(newsId)) {
            newsId = "";
        }
        if (TextUtils.isEmpty(newsType)) {
            newsType = "";
        }
        if (TextUtils.isEmpty(taskId)) {
            taskId = "";
        }
        if (TextUtils.isEmpty(clientId)) {
            clientId = "";
        }
        if (TextUtils.isEmpty(pushType)) {
            pushType = "";
        }
        if (TextUtils.isEmpty(pushGroup)) {
            pushGroup = "";
        }
        // Title is normalized before encoding because URLEncoder.encode throws on null. The
        // encoded form is what gets sent: "a b&c" becomes "a+b%26c". The field keeps the encoded
        // value, so a second collect encodes it again, giving "a%2Bb%2526c".
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        // 对标题进行URL编码
        title = URLEncoder.encode(title);
        // A local named type shadows the field, so the field is read as this.type; the local only
        // holds the literal compared against.
        String type = "pusharr";
        if (!TextUtils.isEmpty(this.type)) {
            // equalsIgnoreCase sends "PushArr" or "PUSHARR" as "pusharr" and "PushClick" as
            // "pushclick". A null, empty or any other value adds no "type" key.
            if (this.type.equalsIgnoreCase(type)) {
                params.put("type", "pusharr");//不区分大小写，统一用pusharr
            } else if (this.type.equalsIgnoreCase("pushclick")) {
                params.put("type", "pushclick");
            }
        }
        // pushServer comes from the Builder constructor. It is normalized here, after the type
        // check but still before it is put.
        if(TextUtils.isEmpty(pushServer)){
            pushServer = "";
        }
        params.put("pushServer",pushServer);
        params.put("newsId", newsId);
        params.put("newsType", newsType);
        params.put("taskId", taskId);
        params.put("clientId", clientId);
        params.put("title", title);
        params.put("pushType", pushType);
        params.put("pushGroup", pushGroup);
        params.put("url", url);

        send(params);
    }

    /**
     * The two-argument constructor fixes type and push server; the remaining fields are set by
     * chained setters, each returning this.
     */
    public static class Builder {

        public String type;
        public String newsId;
        public String newsType;
        public String taskId;
        public String clientId;
        public String title;
        public String pushServer;
        public String pushType;
        public String pushGroup;
        public String url;

        public Builder(String type, String pushServer) {
            this.type = type;
            this.pushServer = pushServer;
        }

        public static String getType(Builder builder) {
            return builder.type;
        }

        public static String getNewsId(Builder builder) {
            return builder.newsId;
        }

        public static String getNewsType(Builder builder) {
            return builder.newsType;
        }

        public static String getTaskId(Builder builder) {
            return builder.taskId;
        }

        public static String getClientId(Builder builder) {
            return builder.clientId;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getPushServer(Builder builder){return builder.pushServer;}

        public static String getPushType(Builder builder) {
            return builder.pushType;
        }

        public static String getPushGroup(Builder builder) {
            return builder.pushGroup;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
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
         * 设置新闻类型<br/>
         *
         * @param newsType 新闻类型
         */
        public Builder setNewsType(String newsType) {
            this.newsType = newsType;
            return this;
        }

        /**
         * 设置任务id<br/>
         *
         * @param taskId taskId
         */
        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        /**
         * 设置唯一标识<br/>
         *
         * @param clientId 唯一标识
         */
        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        /**
         * 设置新闻标题<br/>
         *
         * @param title 新闻标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置推送类型<br/>
         *
         * @param pushType 推送类型
         */
        public Builder setPushType(String pushType) {
            this.pushType = pushType;
            return this;
        }

        /**
         * 设置分组<br/>
         *
         * @param pushGroup 分组
         */
        public Builder setPushGroup(String pushGroup) {
            this.pushGroup = pushGroup;
            return this;
        }

        /**
         * 设置跳转地址<br/>
         *
         * @param url 跳转地址
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Creates a fresh instance per call from the current values.
         */
        public PushStatistic build() {
            return new PushStatistic(this);
        }
    }
}
