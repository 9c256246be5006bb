package com.base.statistic.stats_core.type;

/**
 * status：click、广告点击
 */

public interface StatsAdClickType {

    /**
     * 设置主题成功页面 点击广告事件
     */
    String AD_CLICK_SET_THEME_SUCCESS = "ad_click_set_theme_success";

    /**
     * 退出主题设置界面 点击广告事件
     */
    String AD_CLICK_EXIT_THEME_SET_PAGE = "ad_click_exit_theme_set_page";

    /**
     * 主题列表页面 点击广告事件
     */
    String AD_CLICK_THEME_LIST = "ad_click_theme_list";

    /**
     * 挂断电话页面 点击广告事件
     */
    String AD_CLICK_END_CALL_PAGE = "ad_click_end_call_page";

    /**
     * 设置页面 点击广告事件
     */
    String AD_CLICK_SETTING_PAGE = "ad_click_setting_page";

    /**
     * 弹窗点击广告事件
     */
    String AD_CLICK_POP_WINDOW_PAGE = "ad_click_pop_window_page";

    /**
     * 弹窗页面关闭 点击广告事件
     */
    String AD_CLICK_POP_WINDOW_CLOSE_PAGE = "ad_click_pop_window_close_page";

    /**
     * 弹窗返回键关闭 点击广告事件
     */
    String AD_CLICK_POP_WINDOW_BACK_CLOSE_PAGE = "ad_click_pop_window_back_close_page";

    /**
     * 激励视频弹窗 点击广告事件
     */
    String AD_CLICK_REWARD_VIDEO_PAGE = "ad_click_reward_video_page";

}
