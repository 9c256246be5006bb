/*
 * Starts PhoneLoginActivity and bridges its result back to a LoginResultCallback through a
 * Messenger built on a Handler.Callback. Code 1 with a LoginSdkUserInfo becomes onSuccess(6000,
 * ...), and code -1 with an ErrResult becomes onFailure with the server's own error code and
 * message. The intent also carries a stats map whose "ref" is "one_key", which the activity
 * reports when it is created.
 */
package com.qk.sdk.login.internal.phone.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qk.sdk.login.LoginResultCallback;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.config.SupportFeatureConfig;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.internal.LoginInterface;
import com.qk.sdk.login.utils.MessengerFactory;

import java.util.HashMap;

/**
 * title: 发送短信验证码登录
 */
public class PhoneLoginImpl implements PhoneLoginInterface {
    public SupportFeatureConfig featureConfig;

    public LoginInterface primaryInterface;
    public LoginInterface secondaryInterface;

    public PhoneLoginImpl(SupportFeatureConfig featureConfig) {
        this.featureConfig = featureConfig;
    }

    public PhoneLoginImpl(SupportFeatureConfig featureConfig, LoginInterface primaryInterface, LoginInterface secondaryInterface) {
        this.featureConfig = featureConfig;
        this.primaryInterface = primaryInterface;
        this.secondaryInterface = secondaryInterface;
    }

    @Override
    public void initContext(Context context) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void startLogin(Activity activity, final LoginResultCallback callback) {
        Handler.Callback handlerCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // A code-1 message carrying another object falls to the case below; a null
                        // object fails both checks and returns false.
                        if (msg.obj instanceof LoginSdkUserInfo) {
                            callback.onSuccess(6000, ((LoginSdkUserInfo) msg.obj));
                            return true;
                        }
                        // without a user info object, falls through to the error branch
                    case -1:
                        if (msg.obj instanceof ErrResult) {
                            ErrResult errResult = (ErrResult) msg.obj;
                            // Unlike the bind flow, the ErrResult's own errorCode is forwarded
                            // instead of a fixed code.
                            callback.onFailure(errResult.errorCode, errResult.errorMessage);
                            return true;
                        }
                }

                // Any other what value is reported as not handled.
                return false;
            }
        };

        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        // PhoneBindImpl uses the same extra key for its Messenger.
        intent.putExtra("LoginSdk.EXTRAS_MESSENGER", MessengerFactory.createMessenger(handlerCallback));

        HashMap<String, Object> statsMap = new HashMap<>();
        statsMap.put("ref", "one_key");
        intent.putExtra("SupportBackActivity.EXTRAS_STATS", statsMap);

        activity.startActivity(intent);
    }
}
