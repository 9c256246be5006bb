/*
 * Base for the captcha requests: it holds the phone and resend flag, adds both to the shared
 * params, and lets subclasses copy them from an existing request through from.
 */
package com.qk.sdk.login.bean.request;

import java.util.HashMap;

/**
 * A captcha request for a phone; resend tells a repeated request from the first.
 */
public class CaptchaRequest extends BaseRequest {
    public String phone;
    public boolean resend;

    public static CaptchaRequest create(String phone, boolean resend) {
        CaptchaRequest request = new CaptchaRequest();
        request.phone = phone;
        request.resend = resend;
        return request;
    }

    /**
     * Copies only phone and resend; guid and token are not taken over.
     */
    public void from(CaptchaRequest request) {
        this.phone = request.phone;
        this.resend = request.resend;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = super.buildParams();
        params.put("phone", phone);
        params.put("resend", String.valueOf(resend));
        return params;
    }
}
