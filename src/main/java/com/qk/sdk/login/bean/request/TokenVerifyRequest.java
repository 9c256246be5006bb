/*
 * Token check request; takes the user's guid and token, so both are sent.
 */
package com.qk.sdk.login.bean.request;

import com.qk.sdk.login.bean.LoginSdkUserInfo;

public class TokenVerifyRequest extends BaseRequest {

    public TokenVerifyRequest(LoginSdkUserInfo userInfo) {
        this.guid = userInfo.getGuid();
        this.token = userInfo.getToken();
    }
}
