package com.qk.sdk.login.internal;

import android.app.Activity;
import android.content.Context;

import com.qk.sdk.login.LoginResultCallback;

/**
 * One way to log in, picked by LoginSdk from the app's features.
 */
public interface LoginInterface {

    void initContext(Context context);

    void startLogin(Activity activity, LoginResultCallback callback);

    void onDestroy();
}
