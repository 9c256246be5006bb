/*
 * Hosts the flow that binds a tourist account to a phone. It reads the tourist's LoginSdkUserInfo
 * from the intent, shows BindRequestFragment, then pushes BindInputFragment once an SMS code has
 * been requested. A successful bind writes the phone into the user info, sends it back with result
 * code 2 and finishes. Errors go back through sendResult with their own code. If the screen closes
 * before success while a bind page is still present, a close exposure tagged "unbind" is sent.
 */
package com.qk.sdk.login.internal.phone.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.base.common.tools.FragmentUtils;
import com.base.statistic.stats_own.ExposureStatistic;
import com.qk.sdk.core.stats.LoginExposureStats;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.internal.phone.BasePhoneActivity;
import com.qk.sdk.login.internal.phone.CaptchaInputFragment;
import com.qk.sdk.login.internal.phone.CaptchaRequestFragment;

import java.io.Serializable;
import java.util.List;

/**
 * title: 账号绑定容器Activity
 */
public class PhoneBindActivity extends BasePhoneActivity implements BindActionCallback {
    public static final String EXTRAS_USER_INFO = "PhoneBindActivity.EXTRAS_USER_INFO";

    /**
     * Set only in onCreate from the intent extra; when the extra is missing, the activity finishes
     * without showing any bind page.
     */
    public LoginSdkUserInfo userInfo;

    public boolean bindSucceeded = false;       // 绑定是否成功，成功则不发送绑定关闭/取消的统计数据

    @Override
    public void onBindSuccess(String userPhoneAccount) {
        // The same user info object received at launch is returned, with its phone replaced by the
        // bound account.
        userInfo.setPhone(userPhoneAccount);

        // Code 2 is the case that PhoneBindImpl's handler turns into onSuccess(7000, userInfo).
        sendResult(2, userInfo);

        // Set before finish so that onDestroy skips the close statistics.
        bindSucceeded = true;

        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra(EXTRAS_USER_INFO);

            // A missing extra, or one of another type, falls through to finish() below.
            if (serializable instanceof LoginSdkUserInfo) {
                userInfo = (LoginSdkUserInfo) serializable;

                FragmentUtils.replaceFragment(getSupportFragmentManager(),
                        R.id.lo_fragment_container,
                        BindRequestFragment.newInstance(userInfo),
                        CaptchaRequestFragment.TAG);

                // The protocol row, if the layout has one, is hidden on the bind screen.
                View beforeView = findViewById(R.id.ll_protocol);
                if (beforeView != null) {
                    beforeView.setVisibility(View.GONE);
                }
                return;
            }
        }

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (!bindSucceeded) {
            String ref = "";    // 统计数据参数：关闭时仍处于绑定流程的页面则为 "unbind"
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // Finding either bind page sets ref to "unbind"; if neither is present, for instance
            // after onCreate finished early, ref stays empty and nothing is sent.
            for (Fragment fragment : fragments) {
                if (fragment instanceof BindRequestFragment) {
                    ref = "unbind";
                    break;
                } else if (fragment instanceof BindInputFragment) {
                    ref = "unbind";
                    break;
                }
            }

            if (!TextUtils.isEmpty(ref)) {
                ExposureStatistic.Builder builder = new ExposureStatistic.Builder().setTag(ref).setIType(BindStatsConstants.EVENT_PHONE_BIND_CLOSE);
                new LoginExposureStats(builder).send();
            }
        }
    }

    @Override
    public void onErrorResult(int code, ErrResult errResult) {
        // The fragment's code is passed on unchanged; PhoneBindImpl's handler reports a failure
        // for -1.
        sendResult(code, errResult);
    }

    @Override
    public void onJumpToReceiveSmsCodePage(CaptchaInputParams params) {
        // The input page goes into the same container as the request page and is added through the
        // back-stack helper.
        FragmentUtils.addFragmentToBackStack(getSupportFragmentManager(),
                R.id.lo_fragment_container,
                BindInputFragment.newInstance(params),
                CaptchaInputFragment.TAG);
    }
}
