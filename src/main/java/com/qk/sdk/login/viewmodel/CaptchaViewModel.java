/*
 * Runs three captcha calls of LoginService (SMS code, image captcha fetch and image captcha check)
 * and republishes each outcome as LiveData for the screen. The two fetches raise loading before
 * the call and lower it in both callbacks, but the check leaves loading alone. Every failure goes
 * through postError, which tags the ErrResult with the request kind so one error observer can tell
 * the failures apart. Subclasses reuse loading, error and postError for their own calls.
 */
package com.qk.sdk.login.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.bean.request.CaptchaImgRequest;
import com.qk.sdk.login.bean.request.CaptchaImgVerifyRequest;
import com.qk.sdk.login.bean.request.SmsCaptchaRequest;
import com.qk.sdk.login.bean.result.CaptchaImgRequestResult;
import com.qk.sdk.login.bean.result.CaptchaRequestResult;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.network.LoginService;

public class CaptchaViewModel extends ErrorViewModel {
    public MutableLiveData<CaptchaRequestResult> captchaResult = new MutableLiveData<>();
    public MutableLiveData<CaptchaImgRequestResult> imgCaptchaResult = new MutableLiveData<>();
    public MutableLiveData<Object> captchaVerifyResult = new MutableLiveData<>();
    /**
     * True while a captcha fetch is in flight; UserLoginViewModel also drives it during password
     * login.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public CaptchaViewModel(@NonNull Application application) {
        super(application);
    }

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer) {
        loading.observe(owner, observer);
    }

    public void observeCaptchaResult(LifecycleOwner lifecycleOwner,
                                     Observer<CaptchaRequestResult> observer) {
        // only the first observer gets registered
        if (!captchaResult.hasObservers()){
            // A later owner calling this while the first is still attached gets no updates; once
            // the first owner is destroyed, LiveData drops its observer and the next call can
            // register.
            captchaResult.observe(lifecycleOwner, observer);
        }
    }

    public void observeCaptchaVerifyResult(LifecycleOwner lifecycleOwner,
                                           Observer<Object> observer) {
        captchaVerifyResult.observe(lifecycleOwner, observer);
    }

    public void observeImgCaptchaResult(LifecycleOwner lifecycleOwner,
                                        Observer<CaptchaImgRequestResult> observer) {
        imgCaptchaResult.observe(lifecycleOwner, observer);
    }

    public void requestSmsCaptcha(SmsCaptchaRequest request) {
        // setValue is LiveData's main-thread setter, so this method must be called from the main
        // thread.
        loading.setValue(true);
        LoginService.requestSmsCaptcha(request, new GeneralCallback<CaptchaRequestResult>() {
            @Override public void onSuccess(CaptchaRequestResult captchaRequestResult) {
                loading.setValue(false);
                captchaResult.setValue(captchaRequestResult);
            }

            @Override public void onFail(int code, String msg) {
                loading.setValue(false);
                postError(code, msg, 0);
            }
        });
    }

    public void requestImgCaptcha(CaptchaImgRequest request) {
        loading.setValue(true);
        LoginService.requestImgCaptcha(request, new GeneralCallback<CaptchaImgRequestResult>() {
            @Override public void onSuccess(CaptchaImgRequestResult captchaImgRequestResult) {
                loading.setValue(false);
                imgCaptchaResult.setValue(captchaImgRequestResult);
            }

            @Override public void onFail(int code, String msg) {
                loading.setValue(false);
                postError(code, msg, 1);
            }
        });
    }

    public void verifyImgCaptcha(CaptchaImgVerifyRequest verifyRequest) {
        // Success publishes whatever object the service returns, unchanged; failure is only
        // visible through error with tag 2.
        LoginService.verifyImgCaptcha(verifyRequest, new GeneralCallback<Object>() {
            @Override public void onSuccess(Object o) {
                captchaVerifyResult.setValue(o);
            }

            @Override public void onFail(int code, String msg) {
                postError(code, msg, 2);
            }
        });
    }

    /**
     * Posts an error tagged with the kind of request that failed.
     */
    public void postError(int code, String msg, int captchaReq) {
        ErrResult errResult = new ErrResult(code, msg);
        // Tags used in this code: 0 SMS captcha, 1 image captcha fetch, 2 image captcha check, and
        // 3 to 5 for the login calls in UserLoginViewModel.
        errResult.type = captchaReq;
        // setValue replaces the previous error, so an observer sees only the latest one, and a
        // newly attached observer receives it at once.
        error.setValue(errResult);
    }
}
