package com.base.statistic.stats_core.type;

/**
 * status：expose、弹窗曝光
 */

public interface StatsExposeType {

    /**
     * 系统弹窗通讯录权限 通讯录权限 弹窗曝光
     */
    String EXPOSE_SYSTEM_DIALOG_PERM_CONTACTS = "expose_system_dialog_perm_contacts";

    /**
     * 系统弹窗存储权限 存储权限 弹窗曝光
     */
    String EXPOSE_SYSTEM_DIALOG_PERM_STORAGE = "expose_system_dialog_perm_storage";

    /**
     * 系统弹窗电话权限 电话权限 弹窗曝光
     */
    String EXPOSE_SYSTEM_DIALOG_PERM_CALL = "expose_system_dialog_perm_call";

    /**
     * 弹窗悬浮窗权限 悬浮窗权限 弹窗曝光
     */
    String EXPOSE_DIALOG_PERM_FLOAT_WINDOW = "expose_dialog_perm_float_window";

    /**
     * 退出主题设置页面 弹窗曝光
     */
    String EXPOSE_DIALOG_THEME_SET_PAGE_EXIT = "expose_dialog_theme_set_page_exit";

    /**
     * 设置成功主题设置页面 弹窗曝光
     */
    String EXPOSE_DIALOG_THEME_SET_PAGE_SUCCESS = "expose_dialog_theme_set_page_success";

    /**
     * 接听电话页面 弹窗广告结果
     */
    String EXPOSE_GDPR_AD_RESULT = "expose_gdpr_ad_result";

    /**
     * 接听电话页面 弹窗广告下载提示
     */
    String EXPOSE_DIALOG_AD_DOWNLOAD_HINT = "expose_dialog_ad_download_hint";

    /**
     * 接听电话页面 弹窗广告结果
     */
    String EXPOSE_GDPR_CHOICE_AD_RESULT = "expose_gdpr_choice_ad_result";

}
