/*
 * Callback type for bind results that adds nothing to UserInfoCallback.
 */
package com.qk.sdk.login;

public interface BindResultCallback extends UserInfoCallback {

}
