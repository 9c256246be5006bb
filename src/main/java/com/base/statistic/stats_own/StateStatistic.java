/*
 * Records a state event. Builder defaults its type to "state", chained setters fill five strings,
 * and build() copies all six fields into a new StateStatistic. collect() turns null or empty
 * strings into "" and puts them into the inherited params map. The "type" key is added only when
 * type is exactly "state", and then the map is sent.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

/**
 * 带有状态的统计使用<br/>
 * type = state<br/>
 * tag = ""<br/>
 * state = ""<br/>
 * sType = ""<br/>
 * tags = ""<br/>
 * clientId = ""<br/>
 */
public class StateStatistic extends AbstractStatistic {

    public static final String LAUNCHER_ICON = "launcher_icon";

    public String type;
    public String state;
    public String tag;
    public String statType;
    public String tags;
    public String clientId;

    /**
     * Copies each builder field once, so later builder changes do not reach this instance.
     */
    public StateStatistic(Builder builder) {
        this.type = Builder.getType(builder);
        this.state = Builder.getState(builder);
        this.tag = Builder.getTag(builder);
        this.statType = Builder.getStatType(builder);
        this.tags = Builder.getTags(builder);
        this.clientId = Builder.getClientId(builder);
    }

    /**
     * Synchronized on the instance, so the write-backs and puts of one call do not interleave with
     * another call on the same object.
     */
    @Override
    public synchronized void collect() {
        super.collect();

        // Each null or empty value is replaced by "" and written back, so every key below carries
        // a non-null string.
        if (TextUtils.isEmpty(state)) {
            state = "";
        }
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }
        if (TextUtils.isEmpty(statType)) {
            statType = "";
        }
        if (TextUtils.isEmpty(tags)) {
            tags = "";
        }
        if (TextUtils.isEmpty(clientId)) {
            clientId = "";
        }
        // Case-sensitive: new Builder("State") or Builder(null) sends the event without a "type"
        // key, while the no-argument Builder keeps "state".
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("state")) {
                params.put("type", "state");
            }
        }
        params.put("tag", tag);
        params.put("state", state);
        // The field statType is sent under the key "sType".
        params.put("sType", statType);
        params.put("tags", tags);
        params.put("clientId", clientId);
        send(params);
    }

    public static class Builder {

        /**
         * Default used by the no-argument constructor; Builder(String) replaces it.
         */
        public String type = "state";
        public String state;
        public String tag;
        public String statType;
        public String tags;
        public String clientId;

        public Builder() {

        }

        public Builder(String type) {
            this.type = type;
        }

        public static String getType(Builder builder) {
            return builder.type;
        }

        public static String getState(Builder builder) {
            return builder.state;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getStatType(Builder builder) {
            return builder.statType;
        }

        public static String getTags(Builder builder) {
            return builder.tags;
        }

        public static String getClientId(Builder builder) {
            return builder.clientId;
        }

        /**
         * 设置状态<br/>
         *
         * @param state 状态
         */
        public Builder setState(String state) {
            this.state = state;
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
         * 设置统计类型<br/>
         *
         * @param statType 类型
         */
        public Builder setStatType(String statType) {
            this.statType = statType;
            return this;
        }

        /**
         * 设置tags<br/>
         *
         * @param tags tags
         */
        public Builder setTags(String tags) {
            this.tags = tags;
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
         * Creates a fresh instance per call from the current values.
         */
        public StateStatistic build() {
            return new StateStatistic(this);
        }
    }
}
