package com.qk.sdk.login.internal.phone.bind;

import com.qk.sdk.login.internal.phone.CaptchaActionCallback;

/**
 * title: 绑定账号后回调接口
 */
public interface BindActionCallback extends CaptchaActionCallback {

    /**
     * 游客账号绑定成功
     * @param phone 成功绑定的账号
     */
    void onBindSuccess(String phone);
}
