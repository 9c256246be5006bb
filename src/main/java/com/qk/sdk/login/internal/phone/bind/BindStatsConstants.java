/*
 * Statistics event ids for the phone binding flow.
 */
package com.qk.sdk.login.internal.phone.bind;

import com.qk.sdk.core.stats.StatsConstants;

/**
 * title: 绑定 统计相关常量
 */
public class BindStatsConstants implements StatsConstants {
    // 账号绑定相关统计事件id
    public static final String EVENT_PHONE_BIND = "phone_bind";
    /**
     * Sent as the exposure type when PhoneBindActivity closes before a bind has succeeded.
     */
    public static final String EVENT_PHONE_BIND_CLOSE = "phone_bind_close";
}
