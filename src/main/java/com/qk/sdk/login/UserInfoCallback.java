package com.qk.sdk.login;

import com.qk.sdk.login.bean.LoginSdkUserInfo;

/**
 * @Label: 用户信息回调接口
 */
public interface UserInfoCallback {
    /**
     * 成功回调
     * @param statusCode
     * @param userInfo
     */
    void onSuccess(int statusCode, LoginSdkUserInfo userInfo);

    /**
     * 失败回调
     * @param statusCode
     * @param failReason
     */
    void onFailure(int statusCode, String failReason);
}
