/*
 * Code-entry page of phone login: after an SMS code has been requested, the typed code and the
 * phone from the launch params go to UserLoginViewModel.loginByPassword. A user info result is
 * reported as a phone_login login and passed to the activity's onLoginSuccess when the activity
 * implements LoginActionCallback. Type-5 errors that the base class accepts are reported as login
 * failures, passed on through notifyErrorResult, and re-enable the code field.
 */
package com.qk.sdk.login.internal.phone.login;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.event.EventSender;
import com.qk.sdk.login.internal.phone.CaptchaInputFragment;
import com.qk.sdk.login.viewmodel.UserLoginViewModel;

/**
 * title: 手机登录或注册，请求短信验证码后，输入验证码并确认登录
 */
public class PhoneInputFragment extends CaptchaInputFragment<UserLoginViewModel> {
    public static PhoneInputFragment newInstance(CaptchaInputParams params) {
        PhoneInputFragment fragment = new PhoneInputFragment();
        Bundle bundle = new Bundle();
        // Uses the same argument key as the bind pages, which the base captcha fragment reads.
        bundle.putParcelable("BaseCaptchaFragment.EXTRAS_CAPTCHA_PARAMS", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lo_fragment_captcha_input;
    }

    @Override
    public int getPageCode() {
        return 6;
    }

    @Override
    public String getStatsPageName() {
        return "phone_login";
    }

    @Override
    public String getStatsEventName() {
        return "captcha_input";
    }

    @Override
    public void resendSms() {
        // The base resend runs first; event 15 is then sent for every resend.
        super.resendSms();

        EventSender.sendPhoneInputEvent(15);
    }

    @Override
    public void onComplete(String code) {
        EventSender.sendPhoneInputEvent(16);

        // The SMS code is passed as the second argument of loginByPassword, together with the
        // phone from the launch params.
        viewModel.loginByPassword(inputParams.getPhone(), code);
    }

    @Override
    public void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(UserLoginViewModel.class);

        viewModel.observeError(this, new Observer<ErrResult>() {
            @Override
            public void onChanged(@Nullable ErrResult result) {
                if (result != null && handleErrResult(result)) {
                    // Only type 5 is handled here; other types that handleErrResult accepts are
                    // ignored.
                    if (result.type == 5) {
                        SdkStatsSender.reportLoginFailure("phone_login", result.errorMessage);

                        showError(result.errorCode, result.errorMessage);
                    }
                }
            }
        });

        viewModel.observeUserInfo(this, new Observer<LoginSdkUserInfo>() {
            @Override
            public void onChanged(@Nullable LoginSdkUserInfo userInfo) {
                FragmentActivity activity = getActivity();
                // A null user info is ignored, and so is any activity that does not implement
                // LoginActionCallback.
                if (activity instanceof LoginActionCallback && userInfo != null) {
                    SdkStatsSender.reportLogin("phone_login");

                    ((LoginActionCallback) activity).onLoginSuccess(userInfo);
                }
            }
        });
    }

    @Override
    public void onCaptchaShow(int result, String msg) {
        super.onCaptchaShow(result, msg);
    }

    @Override
    public void onCaptchaError(int result, String msg) {
        super.onCaptchaError(result, msg);
        // Re-enabled after the base handling so another code can be typed.
        codeInput.setEnabled(true);
    }

    @Override
    public void onCaptchaRetry(int result, String msg) {
        super.onCaptchaRetry(result, msg);
    }

    /**
     * Notifies the error first, then enables the code field again.
     */
    public void showError(int errorCode, String errorMsg) {
        notifyErrorResult(errorCode, errorMsg);

        codeInput.setEnabled(true);
    }
}
