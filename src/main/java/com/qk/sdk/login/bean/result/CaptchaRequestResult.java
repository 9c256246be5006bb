package com.qk.sdk.login.bean.result;

/**
 * needCaptcha false: the SMS was sent; true: an image captcha must be passed first.
 */
public class CaptchaRequestResult {
    public boolean needCaptcha;

    public boolean isNeedCaptcha() {
        return needCaptcha;
    }
}
