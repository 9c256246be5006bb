package com.qk.sdk.core.stats;

import com.base.statistic.stats_own.ExposureStatistic;

/**
 * An exposure event of the login SDK's pages, sent with send().
 */
public class LoginExposureStats extends ExposureStatistic {

    public LoginExposureStats(Builder builder) {
        super(builder);
    }
}
