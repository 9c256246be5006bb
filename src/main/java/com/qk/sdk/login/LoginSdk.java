/*
 * Process-wide singleton that holds the login SDK's state and routes each public call to a
 * concrete implementation. init keeps the application context and app identity, sets up
 * UniqueGenerator and a start task, and then requests the app's feature config; on success it
 * stores that config and picks the login implementation. If no implementation is installed yet,
 * requestLogin falls back to phone-code login. Bind, token and user-info calls create their
 * helpers on first use.
 */
package com.qk.sdk.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.RestrictTo;

import com.alpha.core.base.GeneralCallback;
import com.base.clog.Logger;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.core.utils.Md5Utils;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.config.AppConfig;
import com.qk.sdk.login.bean.config.SupportFeatureConfig;
import com.qk.sdk.login.bean.request.AppFeatureRequest;
import com.qk.sdk.login.bean.request.LogoutRequest;
import com.qk.sdk.login.bean.result.AppFeatureConfig;
import com.qk.sdk.login.internal.BindInterface;
import com.qk.sdk.login.internal.LoginInterface;
import com.qk.sdk.login.internal.one.JGLoginImpl;
import com.qk.sdk.login.internal.phone.bind.PhoneBindImpl;
import com.qk.sdk.login.internal.phone.login.PhoneLoginImpl;
import com.qk.sdk.login.internal.tourist.TouristLoginImpl;
import com.qk.sdk.login.network.ConfigService;
import com.qk.sdk.login.network.LoginService;
import com.qk.sdk.login.secure.UniqueGenerator;
import com.qk.sdk.login.task.AppStartTaskService;
import com.qk.sdk.login.user.UserInfoImpl;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LoginSdk {
    public static final String TAG = LoginSdk.class.getName();

    public Context context;
    /**
     * Starts as a default config, so requestLogin's fallback has one before any server reply. init
     * replaces the whole object on success, and volatile makes the new object visible across
     * threads.
     */
    public volatile SupportFeatureConfig featureConfig = new SupportFeatureConfig();
    public volatile AppConfig appConfig;
    public volatile LoginUiConfig loginUiConfig;
    /**
     * Becomes true once the feature request succeeds or once requestLogin falls back to the
     * default implementation. A failed request leaves it false.
     */
    public volatile boolean isInitSuccess;

    /**
     * Each requestLogin call overwrites this, possibly with null, and so does
     * bindNewEventListener.
     */
    public QkSdkEventListener mCurrentPageListener;
    public LoginInterface mLoginInterface;
    public BindInterface mBindInterface;
    /**
     * tokenVerify, userInfoEdit and userInfoQuery share this helper, and whichever of them runs
     * first creates it.
     */
    public UserInfoInterface mUserEditInterface;

    private LoginSdk() {
    }

    /**
     * The JVM loads Holder, and so builds the single instance, only on the first call here.
     */
    public static LoginSdk getInstance() {
        return Holder.sInstance;
    }

    private static final class Holder {
        @SuppressLint("StaticFieldLeak")
        public static final LoginSdk sInstance = new LoginSdk();
    }

    /**
     * Picks the login implementation from the server-derived config: one-click support selects
     * JGLoginImpl, and anything else selects PhoneLoginImpl. It first clears supportWeChat on
     * featureConfig, and because init passes that same object, the implementation receives the
     * config with the flag cleared.
     */
    private void verifyAppSupportFeature(Context context, SupportFeatureConfig supportFeatureConfig) {
        featureConfig.supportWeChat = false;

        if (supportFeatureConfig.supportOneClick) {
            //一键登录使用极光
            mLoginInterface = new JGLoginImpl(supportFeatureConfig);
        } else {
            //一键登录都不支持，则使用本SDK使用手机号验证码登录
            mLoginInterface = new PhoneLoginImpl(supportFeatureConfig);
        }

        mLoginInterface.initContext(context);
    }

    public void bindNewEventListener(QkSdkEventListener listener) {
        mCurrentPageListener = listener;
    }

    public void init(final Context context, String qkAppId, String qkAppKey) {
        // Only the application context is kept, so an Activity passed here is not held by the
        // singleton.
        this.context = context.getApplicationContext();

        // The app identity is built before the feature request, so appConfig is set even if that
        // request later fails.
        appConfig = new AppConfig.Builder()
                .appId(qkAppId)
                .appKey(qkAppKey)
                .appMd5(Md5Utils.getAppMd5(context))
                .packageName(context.getPackageName())
                .build();

        UniqueGenerator.getInstance().init((Application) context.getApplicationContext());
        AppStartTaskService.enqueueStartTask(context);

        AppFeatureRequest appFeatureRequest = new AppFeatureRequest();
        // mLoginInterface stays null until onSuccess runs, so a login requested before then takes
        // requestLogin's fallback.
        ConfigService.requestAppFeature(appFeatureRequest, new GeneralCallback<AppFeatureConfig>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the SDK only logs: isInitSuccess stays false and featureConfig keeps
                // its default.
                Logger.logDebug(TAG, "login sdk init failed,code is " + errCode + " errMsg is " + errMsg);
            }

            @Override
            public void onSuccess(AppFeatureConfig result) {

                isInitSuccess = true;
                // verifyAppSupportFeature then replaces mLoginInterface, including one installed
                // earlier by the requestLogin fallback.
                featureConfig = new SupportFeatureConfig(result);

                verifyAppSupportFeature(context, featureConfig);

                Logger.logDebug(TAG, "login sdk init success");
            }
        });
    }

    /**
     * Sends the user's guid and token to the logout service and reports LOGOUT_SUCCESS or
     * LOGOUT_FAILURE with a message. userInfo must not be null because its getters run first, but
     * a null callback is allowed and the result is then dropped.
     */
    public void logout(final LoginSdkUserInfo userInfo, final LogoutResultCallback callback) {
        LoginService.logout(new LogoutRequest(userInfo.getGuid(), userInfo.getToken()), new GeneralCallback<Object>() {

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onLogoutResult(LoginSdkCode.LOGOUT_FAILURE, "logout failed,error message is " + errMsg);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onLogoutResult(LoginSdkCode.LOGOUT_SUCCESS, "logout success");
                }
            }
        });
    }

    /**
     * Starts a login through whichever implementation is installed. If none is installed yet, it
     * installs phone-code login with the current, possibly default, feature config and marks init
     * as succeeded, so login works without a server reply.
     */
    public void requestLogin(Activity activity, final LoginUiConfig loginUiConfig,
                             LoginResultCallback loginResultCallback, QkSdkEventListener eventListener) {

        if (mLoginInterface == null) {
            Logger.logDebug(TAG, "not init yet,load default");
            isInitSuccess = true;
            mLoginInterface = new PhoneLoginImpl(featureConfig);
        }

        // Both values are stored before the flow starts and replace those of any earlier request.
        this.loginUiConfig = loginUiConfig;
        this.mCurrentPageListener = eventListener;

        mLoginInterface.startLogin(activity, loginResultCallback);
    }

    //验证token
    public void tokenVerify(final LoginSdkUserInfo userInfo, final TokenVerifyCallback callback) {
        if (mUserEditInterface == null) {
            synchronized (LoginSdk.class) {
                mUserEditInterface = new UserInfoImpl();
            }
        }
        // Creates the shared helper on first use and leaves the token check to that helper, which
        // reports through callback.
        mUserEditInterface.tokenVerify(userInfo, callback);
    }

    //游客登录
    public void touristLogin(final LoginResultCallback callback) {

        // A new tourist login object is created on every call and given no activity. Its result
        // goes to the stats sender before reaching the caller, and the caller's callback must not
        // be null because it is called without a check.
        TouristLoginImpl touristLogin = new TouristLoginImpl();
        touristLogin.login(null, new LoginResultCallback() {

            @Override
            public void onSuccess(int authType, LoginSdkUserInfo userInfo) {
                SdkStatsSender.sendSuccess("tourist_login", "auto");
                callback.onSuccess(authType, userInfo);
            }

            @Override
            public void onFailure(int authType, String errMsg) {
                SdkStatsSender.sendFailure("tourist_login","auto",errMsg);
                callback.onFailure(authType, errMsg);
            }
        });
    }

    /**
     * Starts a bind flow through PhoneBindImpl, which is created on the first call and reused
     * afterwards.
     */
    public void touristBind(final Activity activity, final LoginSdkUserInfo userInfo, final LoginUiConfig config,
                            final BindResultCallback callback) {

        if (mBindInterface == null) {
            synchronized (LoginSdk.class) {
                mBindInterface = new PhoneBindImpl();
            }
        }
        mBindInterface.startBind(activity, userInfo, config, callback);
    }

    public void userInfoEdit(final Activity activity, final LoginSdkUserInfo userInfo, final LoginUiConfig config,
                             final UserInfoCallback callback) {
        if (mUserEditInterface == null) {
            synchronized (LoginSdk.class) {
                mUserEditInterface = new UserInfoImpl();
            }
        }
        mUserEditInterface.userInfoEdit(activity, userInfo, config, callback);
    }

    public void userInfoQuery(final LoginSdkUserInfo userInfo, final UserInfoCallback callback) {
        if (mUserEditInterface == null) {
            synchronized (LoginSdk.class) {
                mUserEditInterface = new UserInfoImpl();
            }
        }
        mUserEditInterface.userInfoQuery(userInfo, callback);
    }
}
