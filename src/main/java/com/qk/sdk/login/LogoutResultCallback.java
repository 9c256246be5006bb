/*
 * Receives a logout outcome, which LoginSdk sends as LOGOUT_SUCCESS or LOGOUT_FAILURE with a
 * message.
 */
package com.qk.sdk.login;

public interface LogoutResultCallback {

    void onLogoutResult(int code, String message);
}
