/*
 * Holds endpoint constants for the risk module; the constructor throws, so the class is used only
 * for its static fields.
 */
package com.qk.sdk.risk.constants;

/**
 * 接口地址封装
 *
 */
public class Urls {

    public Urls() {
        throw new AssertionError("This class can not be instantiated!");
    }

    // 用户风控初始化接口
    public static final String INIT_URL = "https://micro.service.example/common-center/antifraud/init";

}
