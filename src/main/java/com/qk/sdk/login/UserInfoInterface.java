package com.qk.sdk.login;

import android.app.Activity;

import com.qk.sdk.login.bean.LoginSdkUserInfo;

/**
 * @Label: 用户信息获取接口
 */
public interface UserInfoInterface {

    /**
     * 用户个人信息获取（校验Token）
     * @param sdkUserInfo
     * @param callback
     */
    void tokenVerify(LoginSdkUserInfo sdkUserInfo, TokenVerifyCallback callback);

    /**
     * 用户个人信息获取（查询）
     * @param sdkUserInfo
     * @param callback
     */
    void userInfoQuery(LoginSdkUserInfo sdkUserInfo, UserInfoCallback callback);

    /**
     * 用户个人信息编辑（编辑）
     * @param activity
     * @param sdkUserInfo
     * @param loginUiConfig
     * @param callback
     */
    void userInfoEdit(Activity activity, LoginSdkUserInfo sdkUserInfo, LoginUiConfig loginUiConfig, UserInfoCallback callback);
}
