package com.qk.sdk.login.bean.request;

/**
 * Asks for an image captcha for the phone.
 */
public class CaptchaImgRequest extends CaptchaRequest {

    public CaptchaImgRequest(CaptchaRequest request) {
        from(request);
    }
}
