package com.qk.sdk.login.bean.result;

import android.util.Base64;

/**
 * An image captcha: the image (base64 in the reply) and the id its answer is checked under.
 */
public class CaptchaImgRequestResult {
    public String image;
    public String captchaId;

    public byte[] getImage() {
        return image == null ? null : Base64.decode(image, Base64.DEFAULT);
    }

    public String getCaptchaId() {
        return captchaId;
    }
}
