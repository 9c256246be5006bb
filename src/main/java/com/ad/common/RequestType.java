package com.ad.common;

import java.io.Serializable;

/**
 * 获取广告请求类型
 */
public enum  RequestType implements Serializable {
    /**
     * 新信息流-大图模板
     */
    FEEDS_BIG("xxl_dt"),
    /**
     * 新信息流-小图模板
     */
    FEEDS_SMALL("xxl_zwyt"),
    /**
     * 新信息流-3小图模板
     */
    FEEDS_THREE("xxl_st"),
    /**
     * 新详情页面-大图模板
     */
    DETAIL_BIG("zwwm_dt"),
    /**
     * 新详情页面-小图模板
     */
    DETAIL_SMALL("zwwm_zwyt"),
    /**
     * 新详情页面-详情页banenr模板
     */
    DETAIL_UP_BANNER("zwdb_banner"),

    /**
     *新详情页面-详情页banenr模板
     */
    DETAIL_DOWN_BANNER("zwwm_banner"),

    /**
     *新详情页面-开屏广告
     */
    SPLASH_SCREEN("splash_screen"),
    /**
     * 详情页面-相关推荐
     */
    DETAIL_RELATIVE("zwxg_zwyt"),
    /**
     * 信息流-视频
     */
    FEEDS_VIDEO("xxl_sp"),
    /**
     * 详情页面-相关推荐-3图
     */
    DETAIL_THREE("zwxg_st"),
    /**
     * 激励视频
     */
    REWARD_VIDEO("reward_video"),

    /**
     * 弹窗 - 激励视频 解锁
     */
    POP_REWARD_VIDEO_UNLOCK("reward_video"),

    /**
     * 弹窗 - 激励视频 无条件快速奖励时长
     */
    POP_REWARD_VIDEO_FORGROUND("reward_video"),

    /**
     * 弹窗 - 激励视频 后台运行
     */
    POP_REWARD_VIDEO_BACKGROUND("reward_video"),

    /**
     * web 页面 banner
     */
    WEB_BANNER("web_banner"),

    /**
     * 屏幕清理页面 banner
     */
    SCREEN_BANNER("screen_banner"),

    /**
     * 屏幕清理工具页面 banner
     */
    SCREEN_TOOLS_BANNER("screen_tools_banner"),

    /**
     * CPU 清理页面 banner
     */
    CPU_BANNER("cpu_banner"),

    /**
     * 清理加速Banner
     */
    SYSTEM_CLEAN_BANNER("system_clean_banner"),

    /**
     * 未知来电弹窗
     */
    POPWINDOW_DIALOG("popwindow_dialog"),

    /**
     * 首页悬浮-时时红包信息流-小图模板
     */
    TIME_RED_PACK("time_red_pack"),


    /**
     * 激励广告页面 banner
     */
    REWARD_VIDEO_DIALOG("reward_video_dialog"),

    /**
     * 签到广告banner
     */
    SIGN_IN_DIALOG("sign_in_dialog"),

    /**
     * 金币领取原生广告
     */
    COIN_DIALOG("coin_dialog"),

    /**
     * 金币领取原生广告
     */
    H5_COIN_DIALOG("h5_coin_dialog"),

    /**
     * 全屏视频广告
     */
    FULL_SCREEN_VIDEO("full_screen_video"),

    /**
     * 下载广告
     */
    DOWNLOAD_APP("download"),
    /**
     * This lone semicolon ends the constant list. New constants go above it.
     */
    ;

    /**
     * Public and non-final, so a constant's code can be reassigned at runtime. Enum serialization
     * stores only the constant name, not this field.
     */
    public String value;

    RequestType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
