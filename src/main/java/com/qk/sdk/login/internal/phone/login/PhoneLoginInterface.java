package com.qk.sdk.login.internal.phone.login;

import com.qk.sdk.login.internal.LoginInterface;

/**
 * title: 手机号码快速登录（发送短信验证码）
 */
public interface PhoneLoginInterface extends LoginInterface {
}
