/*
 * Holds four string keys: two lowercase type names for click and play, and two uppercase
 * click-status names for success and failure.
 */
package com.ad.constants;

public class Stats {
    public static final String CLICK_TYPE_STAT = "static_type_click";
    public static final String CLICK_SUCCESS_STAT = "STATS_CLICK_STATUS_SUCCESS";
    public static final String CLICK_FAILED_STAT = "STATS_CLICK_STATUS_FAILED";
    public static final String PLAY_TYPE_STAT = "static_type_play";
}
