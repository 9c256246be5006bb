package com.base.statistic.stats_core.type;

/**
 * status：page、页面曝光
 */

public interface StatsPageType {

    /**
     * 权限引导页面
     */
    String PAGE_PERM_GUIDE = "page_perm_guide";

    /**
     * 主题详情
     */
    String PAGE_THEME_DETAIL = "page_theme_detail";

    /**
     * 设置页面
     */
    String PAGE_SETTINGS = "page_settings";

    /**
     * 意见反馈
     */
    String PAGE_FEEDBACK = "page_feedback";

    /**
     * 开屏页
     */
    String PAGE_SPLASH = "page_splash";

    /**
     * 挂断电话页面
     */
    String PAGE_END_CALL = "page_end_call";

    /**
     * 接听电话页面
     */
    String PAGE_CALL_RINGING = "page_call_ringing";
    /**
     * 接听电话页面 弹窗通知是否同意广告
     */
    String PAGE_GDPR_SELECT = "page_gdpr_select";
    /**
     * 接听电话页面 更多选择
     */
    String PAGE_GDPR_MORE_CHOICE = "page_gdpr_more_choice";

    /**
     * 接听电话页面 主题有个是否允许后台下载的弹窗统计
     */
    String PAGE_DIALOG_AD_DOWNLOAD_HINT = "page_dialog_ad_download_hint";
}
