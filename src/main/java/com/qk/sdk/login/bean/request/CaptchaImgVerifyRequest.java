package com.qk.sdk.login.bean.request;

import java.util.HashMap;

/**
 * The code typed from the image captcha captchaId; once it passes, the server sends the SMS.
 */
public class CaptchaImgVerifyRequest extends CaptchaRequest {
    public String code;
    public String captchaId;

    public static CaptchaImgVerifyRequest create(CaptchaRequest request, String code, String captchaId) {
        CaptchaImgVerifyRequest verifyRequest = new CaptchaImgVerifyRequest();
        verifyRequest.from(request);
        verifyRequest.code = code;
        verifyRequest.captchaId = captchaId;
        return verifyRequest;
    }

    @Override
    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = super.buildParams();
        params.put("code", code);
        params.put("captchaId", captchaId);
        return params;
    }
}
