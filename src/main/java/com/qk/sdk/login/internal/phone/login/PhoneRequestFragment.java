/*
 * Phone entry page of the phone login. The base fragment drives the captcha request, while this
 * class supplies the layout, page code and stats names, and wires a UserLoginViewModel whose
 * errors go to handleErrResult.
 */
package com.qk.sdk.login.internal.phone.login;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;

import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.event.EventSender;
import com.qk.sdk.login.internal.phone.CaptchaRequestFragment;
import com.qk.sdk.login.viewmodel.UserLoginViewModel;

/**
 * title: 手机登录或注册，输入手机号并请求短信验证码
 */
public class PhoneRequestFragment extends CaptchaRequestFragment<UserLoginViewModel> {

    @Override
    public int getLayoutRes() {
        return R.layout.lo_fragment_phone_request;
    }

    @Override
    public int getPageCode() {
        return EventSender.PAGE_PHONE_LOGIN;
    }

    @Override
    public String getStatsPageName() {
        return "phone_login";
    }

    @Override
    public String getStatsEventName() {
        return "captcha_request";
    }

    /**
     * Here it only sends the click stat, under the event and page names given above.
     */
    @Override
    public void onRequestSmsClick() {
        SdkStatsSender.sendClickEvent(getStatsEventName(), getStatsPageName());
    }

    @Override
    public void initViewModel() {
        // Scoped to this fragment, so the view model lasts as long as the fragment does.
        viewModel = ViewModelProviders.of(this).get(UserLoginViewModel.class);

        viewModel.observeError(this, new Observer<ErrResult>() {
            @Override
            public void onChanged(@Nullable ErrResult errResult) {
                handleErrResult(errResult);
            }
        });
    }
}
