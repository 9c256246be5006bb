/*
 * Starts PhoneBindActivity for a tourist account and turns the messages it sends back through a
 * Messenger into BindResultCallback calls. Code 2 with user info becomes onSuccess(7000, ...), and
 * -1 with an ErrResult becomes onFailure(7001, message).
 */
package com.qk.sdk.login.internal.phone.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qk.sdk.login.BindResultCallback;
import com.qk.sdk.login.LoginUiConfig;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.internal.BindInterface;
import com.qk.sdk.login.utils.MessengerFactory;

/**
 * title: 游客账号绑定账号
 */
public class PhoneBindImpl implements BindInterface {
    @Override
    public void startBind(Activity activity, LoginSdkUserInfo userInfo, LoginUiConfig uiConfig, final BindResultCallback callback) {
        Intent intent = new Intent(activity, PhoneBindActivity.class);
        intent.putExtra("LoginSdk.EXTRAS_MESSENGER", MessengerFactory.createMessenger(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Any other what value, or an object of the wrong type, makes the callback return
                // false, so the message is reported as not handled.
                switch (msg.what) {
                    case 2:
                        if (msg.obj != null) {
                            callback.onSuccess(7000, ((LoginSdkUserInfo) msg.obj));
                            return true;
                        }
                        // without a result object, falls through to the error branch

                    case -1:
                        // A code-2 message with a null object also lands here and, since it is not
                        // an ErrResult, returns false.
                        if (msg.obj instanceof ErrResult) {
                            ErrResult errResult = (ErrResult) msg.obj;
                            callback.onFailure(7001, errResult.errorMessage);
                            return true;
                        }
                }

                return false;
            }
        }));
        // Read back by PhoneBindActivity.onCreate; without it the activity finishes at once.
        intent.putExtra(PhoneBindActivity.EXTRAS_USER_INFO, userInfo);
        activity.startActivity(intent);
    }
}
