/*
 * Sends a page or app event whose type the caller chooses. A Builder records type, pullType, from,
 * sourceGuid, pageType and pageTitle, build() copies them, and collect() puts them into params and
 * calls send. Every field except type falls back to "" when it is null or empty.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

public class AppStatistic extends AbstractStatistic {

    public static final String NORMAL_TYPE = "normal";

    public String type;
    public String pullType;
    public String from;
    public String sourceGuid;
    public String pageType;
    public String pageTitle;

    public AppStatistic(AppStatistic.Builder builder) {
        type = Builder.getType(builder);
        pullType = Builder.getPullType(builder);
        from = Builder.getFrom(builder);
        sourceGuid = Builder.getSourceGuid(builder);
        pageType = Builder.getPageType(builder);
        pageTitle = Builder.getPageTitle(builder);
    }

    @Override
    public void collect() {
        super.collect();

        if(TextUtils.isEmpty(pullType)) {
            pullType = "";
        }

        if(TextUtils.isEmpty(from)) {
            from = "";
        }

        if(TextUtils.isEmpty(sourceGuid)) {
            sourceGuid = "";
        }

        if(TextUtils.isEmpty(pageType)) {
            pageType = "";
        }

        if(TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }

        // Unlike the fields above, type is put without the "" fallback, so whatever the builder
        // held, null included, is what params receives.
        params.put("type", type);
        params.put("pullType", pullType);
        params.put("from", from);
        params.put("sourceGuid", sourceGuid);
        params.put("pageType", pageType);
        params.put("pageTitle", pageTitle);

        send(params);
    }

    public static class Builder {

        public String type;
        public String pullType;
        public String from;
        public String sourceGuid;
        public String pageType;
        public String pageTitle;

        /**
         * Unlike the ad builders, which have no setter for their constructor argument, this type
         * can be replaced later with setType.
         */
        public Builder(String type) {
            this.type = type;
        }

        public static String getType(AppStatistic.Builder builder) {
            return builder.type;
        }

        public static String getPullType(AppStatistic.Builder builder) {
            return builder.pullType;
        }

        public static String getFrom(AppStatistic.Builder builder) {
            return builder.from;
        }

        public static String getSourceGuid(AppStatistic.Builder builder) {
            return builder.sourceGuid;
        }

        public static String getPageType(AppStatistic.Builder builder) {
            return builder.pageType;
        }

        public static String getPageTitle(AppStatistic.Builder builder) {
            return builder.pageTitle;
        }

        public AppStatistic.Builder setType(String type) {
            this.type = type;
            return this;
        }

        public AppStatistic.Builder setPullType(String pullType) {
            this.pullType = pullType;
            return this;
        }

        public AppStatistic.Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public AppStatistic.Builder setSourceGuid(String sourceGuid) {
            this.sourceGuid = sourceGuid;
            return this;
        }

        public AppStatistic.Builder setPageType(String pageType) {
            this.pageType = pageType;
            return this;
        }

        public AppStatistic.Builder setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
            return this;
        }

        /**
         * Builds a new AppStatistic from the current values each time.
         */
        public AppStatistic build() {
            return new AppStatistic(this);
        }
    }
}
