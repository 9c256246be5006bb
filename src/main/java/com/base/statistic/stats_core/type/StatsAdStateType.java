package com.base.statistic.stats_core.type;

/**
 * status：state
 */

public interface StatsAdStateType {

    /**
     * 激励视频播放完毕页面 播放完毕状态事件
     */
    String AD_STATE_REWARD_VIDEO_END_PAGE = "ad_state_reward_video_end_page";

}
