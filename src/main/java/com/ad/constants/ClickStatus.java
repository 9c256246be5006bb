package com.ad.constants;

/**
 * 用来表明此次广告点击上报是否成功
 */
public class ClickStatus {
    /**
     * 失败
     */
    public static final String STATUS_FAILED = "-1";

    /**
     * 未点击状态
     */
    public static final String STATUS_NOT_CLICKED = "-99";

    /**
     * 请求中
     */
    public static final String STATUS_PENDING = "0";

    /**
     * 成功
     */
    public static final String STATUS_SUCCESS = "1";

}
