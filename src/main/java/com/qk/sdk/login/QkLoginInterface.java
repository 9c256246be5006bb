/*
 * Static public entry point that forwards every call to the LoginSdk singleton. The four-argument
 * requestLogin, touristBind and userInfoEdit first ask ClickChecker whether the activity may take
 * the click. If it may not, they return silently and no callback fires for that call. The other
 * methods forward directly. Without init, requestLogin still works through LoginSdk's phone-code
 * fallback.
 */
package com.qk.sdk.login;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.qk.sdk.core.utils.ClickChecker;
import com.qk.sdk.login.bean.LoginSdkUserInfo;

public class QkLoginInterface {

    /**
     * Construction always throws, so the class is used only through its static methods.
     */
    public QkLoginInterface() {
        throw new AssertionError("This class can not be instantiated!");
    }

    /**
     * LoginSdk keeps only the application context taken from this Application.
     */
    public static void init(Application application, String qkAppId, String qkAppKey) {
        LoginSdk.getInstance().init(application, qkAppId, qkAppKey);
    }

    public static void requestLogin(@NonNull Activity activity, @NonNull LoginUiConfig uiConfig,
                                    @NonNull LoginResultCallback callback) {
        // This overload skips the click check and passes a null listener, which replaces any
        // listener set earlier.
        LoginSdk.getInstance().requestLogin(activity, uiConfig, callback, null);
    }

    public static void requestLogin(@NonNull Activity activity, @NonNull LoginUiConfig uiConfig,
                                    @NonNull LoginResultCallback callback, @Nullable QkSdkEventListener eventListener) {

        if (!ClickChecker.canClick(activity)) {
            return;
        }

        LoginSdk.getInstance().requestLogin(activity, uiConfig, callback, eventListener);
    }

    public static void logout(@NonNull LoginSdkUserInfo userInfo, @NonNull LogoutResultCallback logoutResultCallback) {
        LoginSdk.getInstance().logout(userInfo, logoutResultCallback);
    }

    /**
     * This call has no click check and needs a non-null callback, because LoginSdk calls it
     * without checking.
     */
    public static void touristLogin(@NonNull LoginResultCallback callback) {
        LoginSdk.getInstance().touristLogin(callback);
    }

    public static void touristBind(final Activity activity, final LoginSdkUserInfo userInfo, final LoginUiConfig config,
                                   final BindResultCallback callback) {

        if (!ClickChecker.canClick(activity)) {
            return;
        }

        LoginSdk.getInstance().touristBind(activity, userInfo, config, callback);
    }

    public static void userInfoEdit(final Activity activity, final LoginSdkUserInfo userInfo, final LoginUiConfig config,
                                    final UserInfoCallback callback) {

        if (!ClickChecker.canClick(activity)) {
            return;
        }

        LoginSdk.getInstance().userInfoEdit(activity, userInfo, config, callback);
    }

    public static void userInfoQuery(final LoginSdkUserInfo userInfo, final UserInfoCallback callback) {
        LoginSdk.getInstance().userInfoQuery(userInfo, callback);
    }

    public static void tokenVerify(final LoginSdkUserInfo userInfo, final TokenVerifyCallback callback) {
        LoginSdk.getInstance().tokenVerify(userInfo, callback);
    }

    /**
     * Swaps the event listener without starting a flow, and the next requestLogin overwrites it.
     */
    public static void bindNewEventListener(QkSdkEventListener eventListener) {
        LoginSdk.getInstance().bindNewEventListener(eventListener);
    }
}
