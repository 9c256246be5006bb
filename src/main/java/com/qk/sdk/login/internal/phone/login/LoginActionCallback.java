package com.qk.sdk.login.internal.phone.login;

import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.internal.phone.CaptchaActionCallback;

/**
 * title: 输入验证码后回调接口，登录成功/失败回调
 */
public interface LoginActionCallback extends CaptchaActionCallback {

    /**
     * 输入验证码后登录成功
     * @param userInfo 登录成功返回内容
     */
    void onLoginSuccess(LoginSdkUserInfo userInfo);

}
