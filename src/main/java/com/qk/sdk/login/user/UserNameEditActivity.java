/*
 * Edits the nickname. Each keystroke updates an "n/30" length counter, which turns to the error
 * colour above 30. The header's right view (tv_head_right) stays visible only while
 * PatternUtils.isValidNickName accepts the text. Tapping that view sends the text and the caller's
 * user info to the view model's updateNickName. On success the activity returns RESULT_OK with the
 * view model's user info under EXTRAS_USER_INFO and finishes; on error it shows a toast and stays
 * open.
 */
package com.qk.sdk.login.user;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.common.tools.system.ToastManager;
import com.qk.sdk.core.SupportBackActivity;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.core.utils.ClickChecker;
import com.qk.sdk.core.utils.PatternUtils;
import com.qk.sdk.core.widget.listener.SimpleTextWatcher;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.viewmodel.UserInfoEditViewModel;

/**
 * 修改昵称
 */
public class UserNameEditActivity extends SupportBackActivity implements View.OnClickListener {
    public EditText mEtUserName;
    public UserInfoEditViewModel viewModel;
    public LoginSdkUserInfo mUserInfo;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(UserInfoEditViewModel.class);
        // The caller's user info is passed into updateNickName, and its nickname is overwritten
        // when the update succeeds.
        mUserInfo = (LoginSdkUserInfo) getIntent().getSerializableExtra(UserInfoEditActivity.EXTRAS_USER_INFO);
        viewModel.observeUserInfo(this, new Observer<LoginSdkUserInfo>() {
            @Override
            public void onChanged(@Nullable LoginSdkUserInfo loginSdkUserInfo) {
                SdkStatsSender.sendSuccess(UserEditConstants.EDIT_NAME);
                ToastManager.showToast(UserNameEditActivity.this, "编辑成功");
                Intent data = new Intent();
                // The nickname typed is written to mUserInfo, but the result intent carries the
                // view model's loginSdkUserInfo. UserInfoEditActivity reads the new nickname from
                // that.
                mUserInfo.setNickName(mEtUserName.getText().toString());
                data.putExtra(UserInfoEditActivity.EXTRAS_USER_INFO, loginSdkUserInfo);
                setResult(RESULT_OK, data);
                UserNameEditActivity.this.finish();
            }
        });
        viewModel.observeError(this, new Observer<ErrResult>() {
            @Override
            public void onChanged(@Nullable ErrResult errResult) {
                // The error code goes to stats, and the field is left as typed so the user can
                // retry.
                SdkStatsSender.sendFail(UserEditConstants.EDIT_NAME, errResult.code);
                ToastManager.showToast(UserNameEditActivity.this, "修改失败");
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        SdkStatsSender.sendStart(UserEditConstants.EDIT_NAME);
        final TextView tvLimit = (TextView) findViewById(R.id.tv_input_limit_hint);
        final TextView tvHint = (TextView) findViewById(R.id.tv_input_hint);
        mEtUserName = (EditText) findViewById(R.id.et_user_name);
        final int grayColor = getResources().getColor(R.color.lo_text_gray);
        final int errColor = getResources().getColor(R.color.lo_text_error);
        // This view is both shown and hidden by the text watcher, and a tap on it submits the name
        // through onClick.
        final View clearNameView = findViewById(R.id.tv_head_right);
        clearNameView.setOnClickListener(this);
        mEtUserName.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence nickname, int start, int before, int count) {
                super.onTextChanged(nickname, start, before, count);
                if (nickname != null) {
                    String sName = nickname.toString();
                    int length = sName.length();
                    // For example, "abc" shows "3/30". The count uses String.length, that is,
                    // UTF-16 units. Length alone never hides the submit view.
                    tvLimit.setText(length + "/30");
                    if (length > 30) {
                        tvLimit.setTextColor(errColor);
                    } else {
                        tvLimit.setTextColor(grayColor);
                    }

                    // The flag holds isValidNickName's result, and it alone decides whether the
                    // submit view is shown.
                    boolean isChinese = PatternUtils.isValidNickName(sName);
                    if (isChinese) {
                        clearNameView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the header layout from shifting.
                        clearNameView.setVisibility(View.INVISIBLE);
                    }
                    // The error hint appears only for non-empty text the pattern rejects, so an
                    // empty field shows no hint.
                    if (!TextUtils.isEmpty(sName) && !isChinese) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lo_activity_user_name_edit;
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by ClickChecker send nothing, which keeps repeated taps from firing
        // duplicate updates.
        if (ClickChecker.isValidClick(v)) {
            SdkStatsSender.sendClick(UserEditConstants.EDIT_NAME);
            // Text is submitted as typed, untrimmed. The only check is that the submit view had to
            // be visible to be tapped.
            viewModel.updateNickName(mEtUserName.getText().toString(), mUserInfo);
        }
    }

    @Override
    public String getTitleText() {
        return "修改昵称";
    }
}
