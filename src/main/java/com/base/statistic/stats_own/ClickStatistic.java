/*
 * Records a click. A Builder collects the clicked target, where the click came from, card type,
 * news and paging details, and a few free-form values. build() copies them into a ClickStatistic,
 * and collect() puts them into params under the fixed type "click" and calls send. collect turns
 * every null or empty field into "" first and is synchronized, so two threads calling it on the
 * same object run one after the other. The builder's clickType is copied onto the object but never
 * put, so a ClickStatistic built with any clickType is sent as "click".
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

public class ClickStatistic extends AbstractStatistic {

    public static final String SOURCE_LONG_PUSH = "long_push_system_tools";
    public static final String SOURCE_LAUNCHER_ICON = "launcher_icon";

    public String clickType; // 点击类型
    public String destId;    // 目标内容id
    public String destLoc;   // 目标内容位置
    public String fromId;
    public String fromLoc;   // 从哪进入
    public String cType;     // 卡片类型
    public String op;
    public String step;      // 步数
    public String source;    // 来源
    public String state;     // 状态
    public String pageId;
    public String channelList;
    public String newsId;    // 新闻id
    public String newsType;  // 新闻类型
    public String tag;
    public String ldp;
    public String num;
    public String content;
    public String ext;
    public String ref;

    /**
     * Copies all twenty fields from the builder through its static getters.
     */
    public ClickStatistic(Builder builder) {
        clickType = Builder.getClickType(builder);
        destId = Builder.getDestId(builder);
        destLoc = Builder.getDestLoc(builder);
        fromId = Builder.getFromId(builder);
        fromLoc = Builder.getFromLoc(builder);
        cType = Builder.getCType(builder);
        op = Builder.getOp(builder);
        step = Builder.getStep(builder);
        source = Builder.getSource(builder);
        state = Builder.getState(builder);
        pageId = Builder.getPageId(builder);
        channelList = Builder.getChannelList(builder);
        newsId = Builder.getNewsId(builder);
        newsType = Builder.getNewsType(builder);
        tag = Builder.getTag(builder);
        ldp = Builder.getLdp(builder);
        num = Builder.getNum(builder);
        content = Builder.getContent(builder);
        ext = Builder.getExt(builder);
        ref = Builder.getRef(builder);
    }

    /**
     * synchronized on the instance, so two calls on the same object do not run at the same time
     * and cannot interleave their field writes and puts.
     */
    @Override
    public synchronized void collect() {
        super.collect();

        // Each null or empty field becomes "", so every key below is put with a string; clickType
        // is left as it is because it is never sent.
        if(TextUtils.isEmpty(destId)) {
            destId = "";
        }

        if(TextUtils.isEmpty(destLoc)) {
            destLoc = "";
        }

        if(TextUtils.isEmpty(fromId)) {
            fromId = "";
        }

        if(TextUtils.isEmpty(fromLoc)) {
            fromLoc = "";
        }

        if(TextUtils.isEmpty(cType)) {
            cType = "";
        }

        if(TextUtils.isEmpty(op)) {
            op = "";
        }

        if(TextUtils.isEmpty(step)) {
            step = "";
        }

        if(TextUtils.isEmpty(source)) {
            source = "";
        }

        if(TextUtils.isEmpty(state)) {
            state = "";
        }

        if(TextUtils.isEmpty(pageId)) {
            pageId = "";
        }

        if(TextUtils.isEmpty(channelList)) {
            channelList = "";
        }

        if(TextUtils.isEmpty(newsId)) {
            newsId = "";
        }

        if(TextUtils.isEmpty(newsType)) {
            newsType = "";
        }

        if(TextUtils.isEmpty(tag)) {
            tag = "";
        }

        if(TextUtils.isEmpty(ldp)) {
            ldp = "";
        }

        if(TextUtils.isEmpty(num)) {
            num = "";
        }

        if(TextUtils.isEmpty(content)) {
            content = "";
        }

        if(TextUtils.isEmpty(ext)) {
            ext = "";
        }

        if(TextUtils.isEmpty(ref)) {
            ref = "";
        }

        // The type key is always "click", whatever clickType the builder was given.
        params.put("type", "click");
        // Nineteen field keys follow and are put on every call, empty or not.
        params.put("destId", destId);
        params.put("destLoc", destLoc);
        params.put("fromId", fromId);
        params.put("fromLoc", fromLoc);
        params.put("cType", cType);
        params.put("op", op);
        params.put("step", step);
        params.put("source", source);
        params.put("state", state);
        params.put("pageId", pageId);
        params.put("channelList", channelList);
        params.put("newsId", newsId);
        params.put("newsType", newsType);
        params.put("ldp", ldp);
        params.put("num", num);
        params.put("content", content);
        params.put("tag", tag);
        params.put("ext", ext);
        params.put("ref", ref);

        // Sent with send once every key is in place.
        send(params);

    }

    /**
     * Chainable builder: the fields are public and every setter returns this.
     */
    public static class Builder {

        public String clickType; // 点击类型
        public String destId;    // 目标内容id
        public String destLoc;   // 目标内容位置
        public String fromId;
        public String fromLoc;   // 从哪进入
        public String cType;     // 卡片类型
        public String op;
        public String step;      // 步数
        public String source;    // 来源
        public String state;     // 状态
        public String pageId;
        public String channelList;
        public String newsId;    // 新闻id
        public String newsType;  // 新闻类型
        public String tag;
        public String ldp;
        public String num;
        public String content;
        public String ext;
        public String ref;

        /**
         * Without an argument the click type is "click", the same value collect sends as type.
         */
        public Builder() {
            this("click");
        }

        /**
         * clickType has no setter, so this argument or a direct field write is the only way to set
         * it.
         */
        public Builder(String clickType) {
            this.clickType = clickType;
        }

        /**
         * Static getters, one per field, read by the ClickStatistic constructor.
         */
        public static String getClickType(Builder builder) {
            return builder.clickType;
        }

        public static String getDestId(Builder builder) {
            return builder.destId;
        }

        public static String getPageId(Builder builder) {
            return builder.pageId;
        }

        public static String getChannelList(Builder builder) {
            return builder.channelList;
        }

        public static String getNewsId(Builder builder) {
            return builder.newsId;
        }

        public static String getNewsType(Builder builder) {
            return builder.newsType;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getLdp(Builder builder) {
            return builder.ldp;
        }

        public static String getNum(Builder builder) {
            return builder.num;
        }

        public static String getContent(Builder builder) {
            return builder.content;
        }

        public static String getExt(Builder builder) {
            return builder.ext;
        }

        public static String getRef(Builder builder) {
            return builder.ref;
        }

        public static String getDestLoc(Builder builder) {
            return builder.destLoc;
        }

        public static String getFromId(Builder builder) {
            return builder.fromId;
        }

        public static String getFromLoc(Builder builder) {
            return builder.fromLoc;
        }

        public static String getCType(Builder builder) {
            return builder.cType;
        }

        public static String getOp(Builder builder) {
            return builder.op;
        }

        public static String getStep(Builder builder) {
            return builder.step;
        }

        public static String getSource(Builder builder) {
            return builder.source;
        }

        public static String getState(Builder builder) {
            return builder.state;
        }

        /**
         * Setters keep the value as given, null included, and collect turns null or empty into "".
         * Calling a setter again replaces the earlier value.
         */
        public Builder setCType(String cType) {
            this.cType = cType;
            return this;
        }

        public Builder setChannelList(String channelList) {
            this.channelList = channelList;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setDestId(String destId) {
            this.destId = destId;
            return this;
        }

        public Builder setDestLoc(String destLoc) {
            this.destLoc = destLoc;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder setFromId(String fromId) {
            this.fromId = fromId;
            return this;
        }

        public Builder setFromLoc(String fromLoc) {
            this.fromLoc = fromLoc;
            return this;
        }

        public Builder setLdp(String ldp) {
            this.ldp = ldp;
            return this;
        }

        public Builder setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public Builder setNewsType(String newsType) {
            this.newsType = newsType;
            return this;
        }

        public Builder setNum(String num) {
            this.num = num;
            return this;
        }

        public Builder setOp(String op) {
            this.op = op;
            return this;
        }

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setRef(String ref) {
            this.ref = ref;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setStep(String step) {
            this.step = step;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        // The names the ad code calls setters by: the event is the cType, the vendor the source,
        // the stats channel the content and the request type the ext.
        public Builder setEvent(String cType) { return setCType(cType); }
        /**
         * setChannel does not touch channelList: it writes content, so it and setContent overwrite
         * each other. setEvent and setCType likewise share cType, and setVendor and setSource
         * share source.
         */
        public Builder setVendor(String source) { return setSource(source); }
        public Builder setChannel(String content) { return setContent(content); }
        public Builder setRequestType(String ext) { return setExt(ext); }

        /**
         * Each call builds a new ClickStatistic from the builder's current values.
         */
        public ClickStatistic build() {
            return new ClickStatistic(this);
        }
    }
}
