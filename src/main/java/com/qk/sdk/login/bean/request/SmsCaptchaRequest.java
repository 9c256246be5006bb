package com.qk.sdk.login.bean.request;

/**
 * Asks the server to send the SMS code to the phone.
 */
public class SmsCaptchaRequest extends CaptchaRequest {

    public SmsCaptchaRequest(CaptchaRequest request) {
        from(request);
    }
}
