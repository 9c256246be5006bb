/*
 * Implemented by the host activity so captcha fragments can open the code page and report errors.
 */
package com.qk.sdk.login.internal.phone;

import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.result.ErrResult;

public interface CaptchaActionCallback
{
    void onJumpToReceiveSmsCodePage(CaptchaInputParams captchaInputParams);

    void onErrorResult(int errCode, ErrResult errResult);
}
