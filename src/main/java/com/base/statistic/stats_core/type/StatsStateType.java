package com.base.statistic.stats_core.type;

/**
 * status：state，状态
 */

public interface StatsStateType {

    /**
     * 权限成功
     */
    String STATE_PERM_SUCCESS = "state_perm_success";

    /**
     * 权限失败
     */
    String STATE_PERM_FAILURE = "state_perm_failure";

    /**
     * 默认电话权限成功
     */
    String STATE_PERM_DEFAULT_PHONE_SUCCESS = "state_perm_default_phone_success";

    /**
     * 默认电话权限失败
     */
    String STATE_PERM_DEFAULT_PHONE_FAILURE = "state_perm_default_phone_failure";

}
