/*
 * Second step of binding a tourist account: it takes the SMS code the user typed and asks
 * UserBindViewModel to bind the phone, using the guid, token and phone carried in the captcha
 * params. The hosting activity must implement BindActionCallback to receive the bound phone.
 * Type-6 errors that the base class accepts become a toast, a re-enabled code field and a
 * notifyErrorResult call.
 */
package com.qk.sdk.login.internal.phone.bind;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.base.common.tools.system.ToastManager;
import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.request.TouristBindRequest;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.event.EventSender;
import com.qk.sdk.login.internal.phone.CaptchaInputFragment;
import com.qk.sdk.login.viewmodel.UserBindViewModel;

/**
 * title: 用户绑定账号后，输入验证码并确认绑定
 */
public class BindInputFragment extends CaptchaInputFragment<UserBindViewModel> {
    /**
     * Arguments go under the key the base captcha fragment reads. The params must already hold
     * guid, token and phone, because onComplete sends all three.
     */
    public static BindInputFragment newInstance(CaptchaInputParams params) {
        BindInputFragment fragment = new BindInputFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BaseCaptchaFragment.EXTRAS_CAPTCHA_PARAMS", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getPageCode() {
        return 8;
    }

    @Override
    public String getStatsPageName() {
        return BindStatsConstants.EVENT_PHONE_BIND;
    }

    @Override
    public String getStatsEventName() {
        return "captcha_input";
    }

    @Override
    public void onComplete(String code) {
        // Event 16 is sent before the request, so every submitted code is counted whether or not
        // the bind succeeds.
        EventSender.sendBindInputEvent(16);

        // Everything except the code comes from the launch params, so whatever guid, token and
        // phone they hold is what gets sent.
        viewModel.bindTourist(new TouristBindRequest.Builder()
                .setGuid(inputParams.getGuid())
                .setToken(inputParams.getToken())
                .setPhone(inputParams.getPhone())
                .setCode(code)
                .build());
    }

    @Override
    public void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(UserBindViewModel.class);

        viewModel.observeError(this, new Observer<ErrResult>() {
            @Override
            public void onChanged(@Nullable ErrResult errResult) {
                if (errResult != null && handleErrResult(errResult)) {
                    // Other error types are ignored on this page even when handleErrResult returns
                    // true.
                    if (errResult.type == 6) {
                        notifyError(BindInputFragment.this, errResult.errorCode, errResult.errorMessage);
                    }
                }
            }
        });

        viewModel.observeBindResult(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String content) {
                FragmentActivity activity = getActivity();

                if (activity instanceof BindActionCallback) {
                    // A null or empty phone string counts as no result, so onBindSuccess only
                    // receives a non-empty phone; unlike the request page, no toast is shown here.
                    if (!TextUtils.isEmpty(content)) {
                        ((BindActionCallback) activity).onBindSuccess(content);
                    }
                }
            }
        });
    }

    @Override
    public void onCaptchaError(int errorCode, String msg) {
        super.onCaptchaError(errorCode, msg);
        // After the base class has handled the captcha error, the code field is enabled again so
        // another code can be entered.
        codeInput.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void notifyError(BindInputFragment fragment, int errorCode, String errorMsg) {
        fragment.showError(errorCode, errorMsg);
    }

    /**
     * Order: show a toast with the server message, re-enable the code field, then pass the error
     * on through notifyErrorResult.
     */
    private void showError(int errorCode, String errorMsg) {
        ToastManager.showToast(getContext(), errorMsg);

        codeInput.setEnabled(true);

        notifyErrorResult(errorCode, errorMsg);
    }
}
