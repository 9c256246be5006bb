/*
 * First step of binding a tourist account: the page where an SMS code is requested, built from the
 * logged-in tourist's guid and token. It reports a page view and the bind event id for statistics,
 * and listens on UserBindViewModel for errors and for a bind result. A non-empty bound phone shows
 * a success toast and is handed to the activity's onBindSuccess when the activity implements
 * BindActionCallback. Type-6 errors are only passed on through notifyErrorResult.
 */
package com.qk.sdk.login.internal.phone.bind;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.base.common.tools.system.ToastManager;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.event.EventSender;
import com.qk.sdk.login.internal.phone.CaptchaRequestFragment;
import com.qk.sdk.login.viewmodel.UserBindViewModel;

public class BindRequestFragment extends CaptchaRequestFragment<UserBindViewModel> {
    public static BindRequestFragment newInstance(LoginSdkUserInfo loginInfo) {
        BindRequestFragment fragment = new BindRequestFragment();

        Bundle bundle = new Bundle();
        // Only guid and token are filled in here; the params that later reach BindInputFragment
        // must also carry the phone, because its onComplete sends it.
        CaptchaInputParams params = new CaptchaInputParams();
        params.setGuid(loginInfo.getGuid());
        params.setToken(loginInfo.getToken());
        bundle.putParcelable("BaseCaptchaFragment.EXTRAS_CAPTCHA_PARAMS", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lo_fragment_bind_request;
    }

    @Override
    public int getPageCode() {
        // Page code 7; the code-input page that follows uses 8.
        return 7;
    }

    @Override
    public String getStatsPageName() {
        return BindStatsConstants.EVENT_PHONE_BIND;
    }

    @Override
    public String getStatsEventName() {
        return "captcha_request";
    }

    /**
     * Only records statistics; the base class then requests the SMS.
     */
    @Override
    public void onRequestSmsClick() {
        SdkStatsSender.reportResend(BindStatsConstants.EVENT_PHONE_BIND);
        // Bind request event 3 is sent on each request click, together with the resend report.
        EventSender.sendBindRequestEvent(3);
    }

    @Override
    public void initViewModel() {
        // The page view is reported each time initViewModel runs, before the view model is
        // fetched.
        SdkStatsSender.reportPageView(BindStatsConstants.EVENT_PHONE_BIND);

        // ViewModelProviders.of(this) scopes the view model to this fragment, so BindInputFragment
        // gets its own UserBindViewModel instance rather than this one.
        viewModel = ViewModelProviders.of(this).get(UserBindViewModel.class);

        viewModel.observeError(this, new Observer<ErrResult>() {
            @Override
            public void onChanged(@Nullable ErrResult errResult) {
                // Only type-6 errors that the base class accepts reach notifyErrorResult. No toast is
                // shown on this page.
                if (errResult != null && handleErrResult(errResult)) {
                    if (errResult.type == 6) {
                        dispatchError(BindRequestFragment.this, errResult.errorCode, errResult.errorMessage);
                    }
                }
            }
        });

        viewModel.observeBindResult(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String content) {
                FragmentActivity activity = getActivity();

                if (activity instanceof BindActionCallback) {
                    // A null or empty phone is dropped silently; the toast is shown before
                    // onBindSuccess, which finishes the activity.
                    if (!TextUtils.isEmpty(content)) {
                        ToastManager.showToast(activity, "绑定成功");

                        ((BindActionCallback) activity).onBindSuccess(content);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static entry that routes an error to the given fragment's handleError, which does nothing
     * beyond notifyErrorResult.
     */
    public static void dispatchError(BindRequestFragment fragment, int errorCode, String errorMsg) {
        fragment.handleError(errorCode, errorMsg);
    }

    private void handleError(int errorCode, String errorMsg) {
        notifyErrorResult(errorCode, errorMsg);
    }
}
