/*
 * Records an "in" event carrying a duration and a page value. The Builder collects both, build()
 * copies them into a new InStatistic, and collect() puts them with type "in" into the inherited
 * params map and sends it.
 */
package com.base.statistic.stats_own;

/**
 * type = in<br/>
 * duration = 时长<br/>
 * page = pageId<br/>
 */
public class InStatistic extends AbstractStatistic {

    public long duration;
    public String page;

    public InStatistic(Builder builder) {
        this.duration = Builder.getDuration(builder);
        this.page = Builder.getPage(builder);
    }

    @Override
    public synchronized void collect() {
        // Unlike the sibling events, no value is normalized: a null page is put as null, and a
        // negative duration is sent as given.
        super.collect();
        params.put("type", "in");
        params.put("duration", duration);
        params.put("page", page);

        send(params);
    }

    public static class Builder {

        public long duration;
        public String page;

        public Builder() {

        }

        public static long getDuration(Builder builder) {
            return builder.duration;
        }

        public static String getPage(Builder builder) {
            return builder.page;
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
         * 设置页面id<br/>
         *
         * @param page pageId
         */
        public Builder setPage(String page) {
            this.page = page;
            return this;
        }

        public InStatistic build() {
            return new InStatistic(this);
        }
    }
}
