/*
 * Tries one-click login first and falls back to the phone and SMS code login held in phoneLogin.
 * Both paths get the same Activity and callback, so the caller sees one result whichever path
 * runs. initContext sets up both the verification SDK and the fallback, and startLogin checks the
 * SDK's init state before using it.
 */
package com.qk.sdk.login.internal.one;

import android.app.Activity;
import android.content.Context;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.login.LoginResultCallback;
import com.qk.sdk.login.LoginSdkCode;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.config.SupportFeatureConfig;
import com.qk.sdk.login.internal.LoginInterface;
import com.qk.sdk.login.internal.phone.login.PhoneLoginImpl;
import com.qk.sdk.login.network.LoginService;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.VerifyListener;

/**
 * One-click login through JiGuang's verification SDK: it gets a token for the phone number of the
 * device's SIM, which the login server turns into the user. Where one-click is not available on
 * the device, or JiGuang refuses, the phone and SMS code login is used.
 */
public class JGLoginImpl implements LoginInterface {
    /**
     * Result code of loginAuth that counts as a token obtained; any other code sends the user to
     * phone login instead.
     */
    public static final int CODE_LOGIN_TOKEN = 6000;

    public SupportFeatureConfig featureConfig;
    public LoginInterface phoneLogin;

    public JGLoginImpl(SupportFeatureConfig featureConfig) {
        this.featureConfig = featureConfig;
        // The fallback gets the same feature config.
        this.phoneLogin = new PhoneLoginImpl(featureConfig);
    }

    @Override
    public void initContext(Context context) {
        JVerificationInterface.init(context);
        phoneLogin.initContext(context);
    }

    @Override
    public void startLogin(final Activity activity, final LoginResultCallback callback) {
        // Falls back at once when the SDK did not initialise or reports that verification is not
        // available on this device.
        if (!JVerificationInterface.isInitSuccess() || !JVerificationInterface.checkVerifyEnable(activity)) {
            phoneLogin.startLogin(activity, callback);
            return;
        }
        JVerificationInterface.loginAuth(activity, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // On any other code, the failure is reported with the operator and content, and
                // then phone login starts, so the callback still gets a result from that path.
                if (code != CODE_LOGIN_TOKEN) {
                    SdkStatsSender.sendFailure("one_key", operator, content);
                    phoneLogin.startLogin(activity, callback);
                    return;
                }
                // On success, content is passed as the login token with an empty phone.
                LoginService.loginByPhone("", content, new GeneralCallback<LoginSdkUserInfo>() {
                    @Override
                    public void onSuccess(LoginSdkUserInfo userInfo) {
                        // Marks the user as logged in by one-click before reporting success.
                        userInfo.setLoginType(LoginSdkUserInfo.TYPE_ONE_KEY);
                        SdkStatsSender.reportLogin("one_key");
                        callback.onSuccess(LoginSdkCode.LOGIN_SUCCESS, userInfo);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A server failure is not retried through phone login; the error goes
                        // straight to the caller.
                        SdkStatsSender.reportLoginFailure("one_key", errMsg);
                        callback.onFailure(errCode, errMsg);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
    }
}
