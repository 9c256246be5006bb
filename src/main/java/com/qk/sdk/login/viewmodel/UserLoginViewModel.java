/*
 * Adds three login calls to the captcha ViewModel (phone code, auto and password). Each stamps a
 * login type on the returned user info before publishing it to userInfo, and tags failures through
 * postError.
 */
package com.qk.sdk.login.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.network.LoginService;

public class UserLoginViewModel extends CaptchaViewModel {
    public MutableLiveData<LoginSdkUserInfo> userInfo = new MutableLiveData<>();

    public UserLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void observeUserInfo(LifecycleOwner owner, Observer<LoginSdkUserInfo> observer) {
        userInfo.observe(owner, observer);
    }
    public void loginByPhone(String verify){
        // The first argument is always an empty string and verify goes second; success stamps
        // login type 1, failure tag 3.
        LoginService.loginByPhone("",verify,new GeneralCallback<LoginSdkUserInfo>() {
            @Override
            public void onSuccess(LoginSdkUserInfo loginSdkUserInfo) {
                // The returned object is modified in place before setValue, so observers see the
                // type already set.
                loginSdkUserInfo.setLoginType(1);
                userInfo.setValue(loginSdkUserInfo);
            }

            @Override
            public void onFail(int code, String s) {
                postError(code,s,3);
            }
        });
    }
    public void autoLogin(){
        // Takes no input; success stamps login type 2, failure tag 4.
        LoginService.autoLogin(new GeneralCallback<LoginSdkUserInfo>() {
            @Override
            public void onSuccess(LoginSdkUserInfo loginSdkUserInfo) {
                loginSdkUserInfo.setLoginType(2);
                userInfo.setValue(loginSdkUserInfo);
            }

            @Override
            public void onFail(int code, String s) {
                postError(code,s,4);
            }
        });
    }

    public void loginByPassword(String account, String pwd) {
        // Only password login drives loading, lowering it in both callbacks before publishing;
        // success stamps type 0, failure tag 5.
        loading.setValue(true);
        LoginService.loginByPassword(account, pwd, new GeneralCallback<LoginSdkUserInfo>() {
            @Override public void onSuccess(LoginSdkUserInfo loginSdkUserInfo) {
                loading.setValue(false);
                loginSdkUserInfo.setLoginType(0);
                userInfo.setValue(loginSdkUserInfo);
            }

            @Override public void onFail(int code, String s) {
                loading.setValue(false);
                postError(code, s, 5);
            }
        });
    }
}
