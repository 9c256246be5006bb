/*
 * Reports a task-wall event. The Builder takes a type, one of the TYPE_ constants per its Javadoc,
 * plus an optional source URL, target URL and task id. collect adds these four values to the
 * inherited params map and passes it to the inherited send.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

public class TaskwallStatistic extends AbstractStatistic {
    public static final String TYPE_AD = "ad";
    public static final String TYPE_SEARCH = "search";
    public String fromUrl;
    public String toUrl;
    public String taskId;
    public String type;

    public TaskwallStatistic(Builder builder) {
        fromUrl = Builder.getFromUrl(builder);
        toUrl = Builder.getToUrl(builder);
        taskId = Builder.getTaskId(builder);
        type = Builder.getType(builder);
    }

    @Override
    public synchronized void collect() {
        // Runs the inherited collect before these keys are put into params.
        super.collect();
        // Null or empty values are sent as "", so all four keys are present in every report.
        if (TextUtils.isEmpty(fromUrl)) fromUrl = "";
        if (TextUtils.isEmpty(toUrl)) toUrl = "";
        if (TextUtils.isEmpty(taskId)) taskId = "";
        if (TextUtils.isEmpty(type)) type = "";
        params.put("fromUrl", fromUrl);
        params.put("toUrl", toUrl);
        params.put("taskId", taskId);
        params.put("type", type);
        this.send(params);
    }

    /**
     * 构建TaskwallStatistic
     */
    public static class Builder {
        public String fromUrl;
        public String toUrl;
        public String taskId;
        public String type;

        /**
         * @param type TYPE_AD ||TYPE_SEARCH
         */
        public Builder(String type) {
            this.type = type;
        }


        public Builder setFromUrl(String fromUrl) {
            this.fromUrl = fromUrl;
            return this;
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setToUrl(String toUrl) {
            this.toUrl = toUrl;
            return this;
        }

        public TaskwallStatistic build() {
            return new TaskwallStatistic(this);
        }

        public static String getFromUrl(Builder builder) {
            return builder.fromUrl;
        }

        public static String getToUrl(Builder builder) {
            return builder.toUrl;
        }

        public static String getTaskId(Builder builder) {
            return builder.taskId;
        }

        public static String getType(Builder builder) {
            return builder.type;
        }
    }
}
