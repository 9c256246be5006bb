/*
 * Carries out the user info operations. Token checks and user info queries are forwarded to
 * UserInfoService, and their results are mapped to fixed codes. Profile editing starts
 * UserInfoEditActivity and passes it a Messenger along with the user info. That activity's
 * messages are turned into callback calls.
 */
package com.qk.sdk.login.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.LoginSdkCode;
import com.qk.sdk.login.LoginUiConfig;
import com.qk.sdk.login.TokenVerifyCallback;
import com.qk.sdk.login.UserInfoCallback;
import com.qk.sdk.login.UserInfoInterface;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.request.TokenVerifyRequest;
import com.qk.sdk.login.bean.result.QueryUserInfoRequest;
import com.qk.sdk.login.network.UserInfoService;
import com.qk.sdk.login.utils.MessengerFactory;

/**
 * Server error codes are dropped. Callers get 10000 (token check: 10002) on success and 10001
 * (10003) with the message on failure.
 */
public class UserInfoImpl implements UserInfoInterface {

    @Override
    public void tokenVerify(LoginSdkUserInfo userInfo, final TokenVerifyCallback callback) {
        // The Boolean from the service is passed to the callback unchanged.
        UserInfoService.verifyToken(new TokenVerifyRequest(userInfo), new GeneralCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bean) {
                callback.onSuccess(LoginSdkCode.VERIFY_TOKEN_SUCCESS, bean);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFailure(LoginSdkCode.VERIFY_TOKEN_FAILURE, message);
            }
        });
    }

    @Override
    public void userInfoEdit(Activity activity, LoginSdkUserInfo userInfo, LoginUiConfig loginUiConfig, final UserInfoCallback callback) {
        Intent intent = new Intent(activity, UserInfoEditActivity.class);
        // Messages 9000 and 9002 carry a LoginSdkUserInfo and go to onSuccess. Messages 9001 and
        // 9003 carry a String and go to onFailure. Every other what value is dropped without a
        // callback.
        Messenger messenger = MessengerFactory.createMessenger(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 9000:
                    case 9002:
                        LoginSdkUserInfo userInfo = (LoginSdkUserInfo) msg.obj;
                        callback.onSuccess(msg.what, userInfo);
                        break;
                    case 9001:
                    case 9003:
                        callback.onFailure(msg.what, (String) msg.obj);
                        break;
                }
                return false;
            }
        });
        // The key must match the one UserInfoEditActivity reads, or that activity keeps a null
        // Messenger and reports nothing.
        intent.putExtra("LoginSdk.EXTRAS_MESSENGER", messenger);
        intent.putExtra(UserInfoEditActivity.EXTRAS_USER_INFO, userInfo);
        // The activity is started with startActivity, not for a result, so outcomes arrive only
        // through the Messenger.
        activity.startActivity(intent);
    }

    @Override
    public void userInfoQuery(LoginSdkUserInfo userInfo, final UserInfoCallback callback) {
        UserInfoService.queryUserInfo(new QueryUserInfoRequest(userInfo), new GeneralCallback<LoginSdkUserInfo>() {
            @Override
            public void onSuccess(LoginSdkUserInfo beans) {
                callback.onSuccess(10000, beans);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFailure(10001, message);
            }
        });
    }
}
