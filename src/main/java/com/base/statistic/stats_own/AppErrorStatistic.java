/*
 * Reports an app error. A Builder started with an error id collects an info text and three extra
 * values, and build() copies them into an AppErrorStatistic. collect() then turns null or empty
 * values into "", puts them under the fixed type "apperror", and calls send.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

public class AppErrorStatistic extends AbstractStatistic{

    public static final String ZENBEDEX_INIT_FAILED = "ZENBEDEX_INIT_NOT_SUCCESS";

    public String errorId; /* 错误编码 */
    public String info; /* 相关信息 */
    public String extra1; /* 额外参数1 */
    public String extra2; /* 额外参数2 */
    public String extra3; /* 额外参数3 */

    /**
     * Copies the five values out of the builder, and the report keeps no link to it.
     */
    public AppErrorStatistic(Builder builder) {
        errorId = Builder.getErrorId(builder);
        info = Builder.getInfo(builder);
        extra1 = Builder.getExtra1(builder);
        extra2 = Builder.getExtra2(builder);
        extra3 = Builder.getExtra3(builder);
    }

    @Override
    public void collect() {
        super.collect();

        if(TextUtils.isEmpty(errorId)) {
            errorId = "";
        }

        if(TextUtils.isEmpty(info)) {
            info = "";
        }

        if(TextUtils.isEmpty(extra1)) {
            extra1 = "";
        }

        if(TextUtils.isEmpty(extra2)) {
            extra2  = "";
        }

        if(TextUtils.isEmpty(extra3)) {
            extra3 = "";
        }

        // The type is always "apperror"; the error id goes into its own errorId key.
        params.put("type", "apperror");
        params.put("errorId", errorId);
        params.put("info", info);
        params.put("extra1", extra1);
        params.put("extra2", extra2);
        params.put("extra3", extra3);

        send(params);

    }

    public static class Builder {
        public String errorId;
        public String info;
        public String extra1;
        public String extra2;
        public String extra3;

        /**
         * The error id given here may be null, in which case collect sends it as "".
         */
        public Builder(String errorId) {
            this.errorId = errorId;
        }

        public static String getErrorId(Builder builder) {
            return builder.errorId;
        }

        public static String getInfo(Builder builder) {
            return builder.info;
        }

        public static String getExtra1(Builder builder) {
            return builder.extra1;
        }

        public static String getExtra2(Builder builder) {
            return builder.extra2;
        }

        public static String getExtra3(Builder builder) {
            return builder.extra3;
        }

        /**
         * Instance getters alongside the static ones, returning the same fields.
         */
        public String getErrorId() {
            return errorId;
        }

        public Builder setErrorId(String errorId) {
            this.errorId = errorId;
            return this;
        }

        public String getInfo() {
            return info;
        }

        public Builder setInfo(String info) {
            this.info = info;
            return this;
        }

        public String getExtra1() {
            return extra1;
        }

        public Builder setExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public String getExtra2() {
            return extra2;
        }

        public Builder setExtra2(String extra2) {
            this.extra2 = extra2;
            return this;
        }

        public String getExtra3() {
            return extra3;
        }

        public Builder setExtra3(String extra3) {
            this.extra3 = extra3;
            return this;
        }

        /**
         * Every call returns a new report holding the builder's current values.
         */
        public AppErrorStatistic build() {
            return new AppErrorStatistic(this);
        }
    }
}
