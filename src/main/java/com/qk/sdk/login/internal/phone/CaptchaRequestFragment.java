/*
 * Screen where the user enters a phone number to get an SMS code. A phone text watcher reformats
 * the input and toggles the clear button and the login button color, and a loading observer shows
 * a spinner. Tapping login requires the agreement checkbox when it is shown, strips spaces,
 * validates the number and starts the base class SMS request. On success the phone and ticket go
 * into inputParams and the host activity is asked to open the code page.
 */
package com.qk.sdk.login.internal.phone;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.tools.system.ToastManager;
import com.qk.sdk.core.utils.ClickChecker;
import com.qk.sdk.core.utils.PatternUtils;
import com.qk.sdk.core.widget.listener.PhoneTextWatcher;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.request.CaptchaRequest;
import com.qk.sdk.login.bean.request.SmsCaptchaRequest;
import com.qk.sdk.login.viewmodel.CaptchaViewModel;

public abstract class CaptchaRequestFragment<VM extends CaptchaViewModel> extends BaseCaptchaFragment<VM> implements View.OnClickListener
{
    public static final String TAG = "CaptchaRequestFragment";
    public EditText phoneInput;
    /**
     * Reset to 5 on each valid login tap.
     */
    public int captchaRetryCount = 5;
    public TextView loginButton;
    public ImageView clearPhoneButton;

    @Override
    public void initViews(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        loginButton = findView(R.id.tv_captcha_login);
        if (loginButton != null)
        {
            loginButton.setOnClickListener(this);
        }

        phoneInput = findView(R.id.lo_et_input_phone);
        if (phoneInput != null)
        {
            // The callbacks fire on later text edits, by which time clearPhoneButton, assigned
            // below, has been set.
            phoneInput.addTextChangedListener(new PhoneTextWatcher()
            {
                @Override
                public void onPhoneFormatted(String phone)
                {
                    // Writes the formatted text back and puts the cursor at its end; empty results
                    // are skipped.
                    if (phone.length() > 0)
                    {
                        getPhoneInput(CaptchaRequestFragment.this).setText(phone);
                        getPhoneInput(CaptchaRequestFragment.this).setSelection(phone.length());
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    super.onTextChanged(s, start, before, count);
                    // Non-empty input shows the clear button and turns the login text white; empty
                    // input hides the button and dims the text.
                    if (s.length() > 0)
                    {
                        getClearPhoneButton(CaptchaRequestFragment.this).setVisibility(View.VISIBLE);
                        getLoginButton(CaptchaRequestFragment.this).setTextColor(Color.WHITE);
                    }
                    else
                    {
                        getClearPhoneButton(CaptchaRequestFragment.this).setVisibility(View.GONE);
                        getLoginButton(CaptchaRequestFragment.this).setTextColor(getResources().getColor(R.color.lo_c_bbbddf));
                    }
                }
            });
        }

        clearPhoneButton = findView(R.id.iv_clear_phone);
        if (clearPhoneButton != null)
        {
            clearPhoneButton.setOnClickListener(this);
        }
    }

    public static ImageView getClearPhoneButton(CaptchaRequestFragment captchaRequestFragment)
    {
        return captchaRequestFragment.clearPhoneButton;
    }

    public static TextView getLoginButton(CaptchaRequestFragment captchaRequestFragment)
    {
        return captchaRequestFragment.loginButton;
    }

    public static EditText getPhoneInput(CaptchaRequestFragment captchaRequestFragment)
    {
        return captchaRequestFragment.phoneInput;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);

        // Registered after super.initData, which creates viewModel.
        viewModel.observeLoading(this, new Observer<Boolean>()
        {
            @Override
            public void onChanged(@Nullable Boolean loading)
            {
                ImageView imageView = findView(R.id.iv_loading);
                if (imageView != null && loading != null)
                {
                    // Showing starts the frame animation when the drawable is an
                    // AnimationDrawable; hiding only changes visibility.
                    if (loading)
                    {
                        imageView.setVisibility(View.VISIBLE);
                        Drawable drawable = imageView.getDrawable();
                        if (drawable instanceof AnimationDrawable)
                        {
                            ((AnimationDrawable) drawable).start();
                        }
                    }
                    else
                    {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onSendSuccess(String phone, String captchaTicket)
    {
        // Nothing happens when the host activity does not implement CaptchaActionCallback.
        Activity activity = getActivity();
        if (activity instanceof CaptchaActionCallback)
        {
            // The phone is written here because the code page reads it from inputParams, for
            // example to mask it in its hint.
            inputParams.setCaptchaTicket(captchaTicket);
            inputParams.setPhone(phone);

            CaptchaActionCallback actionCallback = (CaptchaActionCallback) activity;
            actionCallback.onJumpToReceiveSmsCodePage(inputParams);
        }
    }

    /**
     * Called when a valid phone number was submitted, before the SMS captcha is requested.
     */
    public abstract void onRequestSmsClick();

    @Override
    public void onClick(View v)
    {
        Activity activity = getActivity();

        // The agreement check runs before the click filter: a null activity aborts, and a checkbox
        // that is shown but unchecked blocks the request with a toast. The activity must contain
        // cb_assignment as a CheckBox.
        if (v.getId() == R.id.tv_captcha_login)
        {
            if (null == activity)
            {
                return;
            }

            View viewChecked = activity.findViewById(R.id.cb_assignment);
            CheckBox checkBox = (CheckBox) viewChecked;
            if (!checkBox.isChecked() && checkBox.isShown())
            {
                ToastManager.showToast(activity, "请先勾选相关协议");
                return;
            }
        }

        if (ClickChecker.isValidClick(v))
        {
            if (v.getId() == R.id.iv_clear_phone)
            {
                //清空输入框的内容
                phoneInput.setText("");
                clearPhoneButton.setVisibility(View.GONE);
            }
            else if (v.getId() == R.id.tv_captcha_login)
            {
                // Spaces added by formatting are removed before validation, e.g. 138 1234 5678
                // becomes 13812345678.
                String phone = phoneInput.getText().toString().replace(" ", "");
                if (PatternUtils.isPhoneNumber(phone))
                {
                    // The subclass hook runs before the retry count reset and the request; a null
                    // viewModel skips the request but not the hook.
                    onRequestSmsClick();
                    captchaRetryCount = 5;
                    if (viewModel != null)
                    {
                        this.phone = phone;
                        // A first request always sends resend as false.
                        requestSmsCaptcha(new SmsCaptchaRequest(CaptchaRequest.create(phone, false)));
                    }
                }
                else
                {
                    ToastManager.showToast(activity, "请输入合法的手机号");
                }
            }
        }
    }
}
