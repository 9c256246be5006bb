/*
 * Profile query request for a signed-in user; it copies the user's guid and token so that
 * buildParams sends both.
 */
package com.qk.sdk.login.bean.result;

import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.request.BaseRequest;

public class QueryUserInfoRequest extends BaseRequest {

    public QueryUserInfoRequest(LoginSdkUserInfo userInfo) {
        this.guid = userInfo.getGuid();
        this.token = userInfo.getToken();
    }
}
