/*
 * Callback type for login results that adds no methods to UserInfoCallback.
 */
package com.qk.sdk.login;

public interface LoginResultCallback extends UserInfoCallback {

}
