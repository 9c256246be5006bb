/*
 * Hosts SMS-code phone login. It starts on PhoneRequestFragment and adds PhoneInputFragment once a
 * code has been requested. It sends the result back with code 1 for a logged-in user, finishing
 * afterwards, or with -1 for any error. It also reports page statistics using the "ref" entry of a
 * stats map from the intent, and sends events for the privacy, protocol and agreement-checkbox
 * interactions.
 */
package com.qk.sdk.login.internal.phone.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.base.common.tools.FragmentUtils;
import com.qk.sdk.core.bean.Params;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.event.EventSender;
import com.qk.sdk.login.internal.phone.BasePhoneActivity;
import com.qk.sdk.login.internal.phone.CaptchaRequestFragment;

import java.io.Serializable;
import java.util.HashMap;

public class PhoneLoginActivity extends BasePhoneActivity implements LoginActionCallback, View.OnClickListener {
    @Override
    public void showPrivacyPolicy() {
        super.showPrivacyPolicy();

        EventSender.sendPhoneLoginEvent(8);
    }

    @Override
    public void showUserProtocol() {
        super.showUserProtocol();

        EventSender.sendPhoneLoginEvent(9);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cb_assignment) {
            // The click arrives after the checkbox has toggled, so 10 is sent when it becomes
            // checked and 11 when it becomes unchecked.
            EventSender.sendPhoneLoginEvent(((CheckBox) v).isChecked() ? 10 : 11);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentUtils.replaceFragment(getSupportFragmentManager(),
                R.id.lo_fragment_container,
                new PhoneRequestFragment(),
                CaptchaRequestFragment.TAG);

        // PhoneLoginImpl puts a map here with "ref" set to "one_key"; a missing extra, or one that
        // is not a HashMap, skips the stats report.
        Serializable serializable = getIntent().getSerializableExtra("SupportBackActivity.EXTRAS_STATS");

        if (serializable instanceof HashMap) {
            HashMap<?, ?> statsMap = (HashMap<?, ?>) serializable;
            SdkStatsSender.reportStats("phone_login", Params.fromObject(statsMap.get("ref")));
        }

        View beforeView = findViewById(R.id.cb_assignment);
        if (beforeView != null) {
            beforeView.setOnClickListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErrorResult(int code, ErrResult errResult) {
        // The fragment's code is dropped and -1 is always sent, which is the case PhoneLoginImpl
        // reports through onFailure.
        sendResult(-1, errResult);
    }

    @Override
    public void onJumpToReceiveSmsCodePage(CaptchaInputParams params) {
        // The input page is added into android.R.id.content, not into the lo_fragment_container
        // used for the request page.
        FragmentUtils.addFragmentToBackStack(getSupportFragmentManager(),
                android.R.id.content,
                PhoneInputFragment.newInstance(params),
                CaptchaRequestFragment.TAG);
    }

    @Override
    public void onLoginSuccess(LoginSdkUserInfo userInfo) {
        // Code 1 is the case that PhoneLoginImpl turns into onSuccess(6000, userInfo).
        sendResult(1, userInfo);

        finish();
    }
}
