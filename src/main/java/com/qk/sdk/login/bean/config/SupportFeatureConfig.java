/*
 * Three flags for one-click, visitor and WeChat login, all false by default or copied from an
 * AppFeatureConfig.
 */
package com.qk.sdk.login.bean.config;

import com.qk.sdk.login.bean.result.AppFeatureConfig;

/**
 * @Label: 登录方式支持开关（一键登录、游客登录、微信登录）
 */
public class SupportFeatureConfig {
    public boolean supportOneClick = false;
    public boolean supportVisitor;
    public boolean supportWeChat;

    public SupportFeatureConfig() {}

    /**
     * featureConfig is dereferenced at once, so passing null throws NullPointerException.
     */
    public SupportFeatureConfig(AppFeatureConfig featureConfig) {
        supportOneClick = featureConfig.isOneClick();
        supportVisitor = featureConfig.isVisitor();
        supportWeChat = featureConfig.isWeChat();
    }
}
