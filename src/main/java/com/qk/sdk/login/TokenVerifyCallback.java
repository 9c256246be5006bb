package com.qk.sdk.login;

/**
 * @Label: token校验回调接口
 */
public interface TokenVerifyCallback {
    /**
     * 验证成功
     * @param statusCode
     * @param result
     */
    void onSuccess(int statusCode, boolean result);

    /**
     * 验证失败
     * @param statusCode
     * @param failReason
     */
    void onFailure(int statusCode, String failReason);
}
