/*
 * Reports app activity: the builder carries no settings, and collect fills the common fields, tags
 * the map "active" and posts it to the report URL.
 */
package com.base.statistic.stats_own;

public class ActiveStatistic extends AbstractStatistic {

    public ActiveStatistic(Builder builder) {
    }

    @Override
    public synchronized void collect() {
        super.collect();
        params.put("type", ACTIVE);
        send(params);
    }


    public static class Builder {

        public Builder() {

        }


        public ActiveStatistic build() {
            return new ActiveStatistic(this);
        }
    }
}
