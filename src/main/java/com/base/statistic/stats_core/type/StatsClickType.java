package com.base.statistic.stats_core.type;

/**
 * status：click、点击事件
 */

public interface StatsClickType {

    /**
     * 主题
     */
    String CLICK_THEME_LIST = "click_theme_list";

    /**
     * 分类
     */
    String CLICK_CATEGORY_LIST = "click_category_list";

    /**
     * 设置主题
     */
    String CLICK_SET_THEME = "click_set_theme";

    /**
     * 设置
     */
    String CLICK_SETTINGS = "click_settings";

    /**
     * 权限引导页面授予主题权限
     */
    String CLICK_PERM_GRANT = "click_perm_grant";

    /**
     * 权限引导页面跳过主题权限
     */
    String CLICK_PERM_SKIP = "click_perm_skip";

    /**
     * 设置 -> 消息反馈 或 活动进入的意见反馈
     */
    String CLICK_FEEDBACK = "click_feedback";

    /**
     * 设置 -> 隐私协议
     */
    String CLICK_PRIVACY_PROTOCOL = "click_privacy_protocol";

    /**
     * 冷启动
     * status：则为启动类型，启动时、每次启动（冷启动）时，加1。
     */
    String CLICK_SPLASH_START = "click_splash_start";

    /**
     * 通讯录权限弹窗点击允许
     */
    String CLICK_PERM_CONTACTS_OK = "click_perm_contacts_ok";

    /**
     * 通讯录权限弹窗点击拒绝
     */
    String CLICK_PERM_CONTACTS_CANCEL = "click_perm_contacts_cancel";

    /**
     * 存储权限弹窗点击允许
     */
    String CLICK_PERM_STORAGE_OK = "click_perm_storage_ok";

    /**
     * 存储权限弹窗点击拒绝
     */
    String CLICK_PERM_STORAGE_CANCEL = "click_perm_storage_cancel";

    /**
     * 电话权限弹窗点击允许
     */
    String CLICK_PERM_CALL_OK = "click_perm_call_ok";

    /**
     * 电话权限弹窗点击拒绝
     */
    String CLICK_PERM_CALL_CANCEL = "click_perm_call_cancel";

    /**
     * 悬浮窗权限弹窗点击允许
     */
    String CLICK_PERM_FLOAT_WINDOW_OK = "click_perm_float_window_ok";

    /**
     * 悬浮窗权限弹窗点击拒绝
     */
    String CLICK_PERM_FLOAT_WINDOW_CANCEL = "click_perm_float_window_cancel";

    /**
     * 开启悬浮窗权限弹窗点击允许
     */
    String CLICK_DIALOG_FLOAT_WINDOW_OK = "click_dialog_float_window_ok";

    /**
     * 开启悬浮窗权限弹窗点击拒绝
     */
    String CLICK_DIALOG_FLOAT_WINDOW_CANCEL = "click_dialog_float_window_cancel";

    /**
     * 主题设置页面，点击弹窗让弹窗消失按钮
     */
    String CLICK_DIALOG_SET_THEME_EXIT_CANCEL = "click_dialog_set_theme_exit_cancel";

    /**
     * 主题设置页面，点击弹窗让弹窗消失并退出主题设置页面按钮
     */
    String CLICK_DIALOG_SET_THEME_EXIT_OK = "click_dialog_set_theme_exit_ok";

    /**
     * 接听电话页面 接听电话
     */
    String CLICK_ACCEPT_CALL = "click_accept_call";

    /**
     * 接听电话页面 挂断电话
     */
    String CLICK_HANG_UP_CALL = "click_hang_up_call";

    /**
     * 接听电话页面 点击左上图标同意所有选项
     */
    String CLICK_SELECT_AGREE_TO_ALL = "click_select_agree_to_all";

    /**
     * 接听电话页面 更多选择
     */
    String CLICK_TO_MORE_CHOICE = "click_to_more_choice";
    /**
     * 接听电话页面 更多选择页点击同意并继续
     */
    String CLICK_GDPR_MORE_AGREE_TO_ALL = "click_gdpr_more_agree_to_all";

}
