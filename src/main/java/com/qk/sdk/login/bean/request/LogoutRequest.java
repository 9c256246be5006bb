/*
 * Logout request; its guid and token make buildParams send both.
 */
package com.qk.sdk.login.bean.request;

public class LogoutRequest extends BaseRequest {

    public LogoutRequest(String guid, String token) {
        this.guid = guid;
        this.token = token;
    }
}
