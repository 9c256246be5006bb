/*
 * Logs in as a guest through LoginService.autoLogin and passes the outcome straight to the
 * caller's callback.
 */
package com.qk.sdk.login.internal.tourist;

import android.app.Activity;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.LoginResultCallback;
import com.qk.sdk.login.LoginSdkCode;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.network.LoginService;

/**
 * Guest login: the server gives this device its guest account, with no page shown.
 */
public class TouristLoginImpl {

    public void login(Activity activity, final LoginResultCallback callback) {
        LoginService.autoLogin(new GeneralCallback<LoginSdkUserInfo>() {
            @Override
            public void onSuccess(LoginSdkUserInfo userInfo) {
                // Tags the user as a guest login before handing it over with LOGIN_SUCCESS.
                userInfo.setLoginType(LoginSdkUserInfo.TYPE_TOURIST);
                callback.onSuccess(LoginSdkCode.LOGIN_SUCCESS, userInfo);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The server's error code and message are passed on unchanged.
                callback.onFailure(errCode, errMsg);
            }
        });
    }
}
