package com.qk.sdk.login.internal;

import android.app.Activity;

import com.qk.sdk.login.BindResultCallback;
import com.qk.sdk.login.LoginUiConfig;
import com.qk.sdk.login.bean.LoginSdkUserInfo;

/**
 * Binds an account (a guest's) to a phone.
 */
public interface BindInterface {

    void startBind(Activity activity, LoginSdkUserInfo userInfo, LoginUiConfig uiConfig, BindResultCallback callback);
}
