package com.base.statistic.stats_core.type;

/**
 * status：inview、广告位曝光
 */

public interface StatsAdExposeType {

    /**
     * 设置主题成功页面 广告位曝光
     */
    String AD_EXPOSE_SET_THEME_SUCCESS = "ad_expose_set_theme_success";

    /**
     * 退出主题设置界面 广告位曝光
     */
    String AD_EXPOSE_EXIT_THEME_SET_PAGE = "ad_expose_exit_theme_set_page";

    /**
     * 主题列表页面 广告位曝光
     */
    String AD_EXPOSE_THEME_LIST = "ad_expose_theme_list";

    /**
     * 挂断电话页面 广告位曝光
     */
    String AD_EXPOSE_END_CALL_PAGE = "ad_expose_end_call_page";

    /**
     * 设置页面 广告位曝光
     */
    String AD_EXPOSE_SETTING_PAGE = "ad_expose_setting_page";

    /**
     * 弹窗页面 广告位曝光
     */
    String AD_EXPOSE_POP_WINDOW_PAGE = "ad_expose_pop_window_page";

    /**
     * 激励视频弹窗 广告位曝光
     */
    String AD_EXPOSE_REWARD_VIDEO_PAGE = "ad_expose_reward_video_page";

}
