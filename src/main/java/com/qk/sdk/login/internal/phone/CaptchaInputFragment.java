/*
 * Screen where the user types the SMS code. It masks and highlights the target phone in a hint and
 * runs a 60-second countdown that gives way to a retry link when it ends. The countdown restarts
 * on each resend and on each successful send unless the image captcha dialog is open. Subclasses
 * still provide the view model, stats names, page code and whatever VerificationCodeInput.Listener
 * requires.
 */
package com.qk.sdk.login.internal.phone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.core.utils.ClickChecker;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.request.CaptchaRequest;
import com.qk.sdk.login.bean.request.SmsCaptchaRequest;
import com.qk.sdk.login.viewmodel.CaptchaViewModel;
import com.qk.sdk.login.widget.VerificationCodeInput;

public abstract class CaptchaInputFragment<VM extends CaptchaViewModel> extends BaseCaptchaFragment<VM>
        implements View.OnClickListener, VerificationCodeInput.Listener
{
    public static final String TAG = "CaptchaInputFragment";

    public VerificationCodeInput codeInput;
    public TextView retryText;
    public TextView countdownText;

    /**
     * Only one timer runs at a time: startCountdown cancels the previous one, and onDestroy
     * cancels the last one.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void initViews(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        codeInput = findView(R.id.view_login_validate);
        if (codeInput != null)
        {
            codeInput.reset();
            codeInput.setOnCompleteListener(this);
        }

        countdownText = findView(R.id.not_receive_sms_countdown);
        retryText = findView(R.id.send_sms_retry);
        if (retryText != null)
        {
            retryText.setOnClickListener(this);
        }
        // startCountdown dereferences countdownText and retryText, so the layout must contain both
        // ids.
        startCountdown();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        if (inputParams != null)
        {
            // Replaces the empty default phone so later image captcha and resend requests target
            // the number from the request page.
            this.phone = inputParams.getPhone();
            TextView textView = findView(R.id.has_send_sms_hint);
            if (textView != null)
            {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append("验证码已发送至手机  ");
                int startPos = stringBuilder.length();
                String phone = this.inputParams.getPhone();

                if (!TextUtils.isEmpty(this.inputParams.getPhone()))
                {
                    // Masks the middle four digits, e.g. 13812345678 becomes 138 **** 5678.
                    if (phone.length() == 11)
                    {
                        phone = phone.replaceAll("(1\\d{2})(\\d{4})(\\d{4})", "$1 **** $3");
                    }
                    else if (phone.length() == 13)
                    {
                        // Thirteen characters means the number is already separated, e.g. 138 1234
                        // 5678; the separators stay in the outer groups, giving 138 **** 5678.
                        // Other lengths are shown unmasked.
                        phone = phone.replaceAll("(1\\d{2}.)(\\d{4})(.\\d{4})", "$1****$3");
                    }
                }

                stringBuilder.append(phone);
                // Colors only the appended phone, from startPos to the end.
                stringBuilder
                        .setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.lo_c_5f74ff)),
                                startPos, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(stringBuilder);
            }
        }
    }

    /**
     * These static accessors are how the anonymous timer below reaches the fields.
     */
    public static TextView getRetryText(CaptchaInputFragment captchaInputFragment)
    {
        return captchaInputFragment.retryText;
    }

    public static TextView getCountdownText(CaptchaInputFragment captchaInputFragment)
    {
        return captchaInputFragment.countdownText;
    }

    public static SpannableString highlightHint(CaptchaInputFragment captchaInputFragment, String text)
    {
        return captchaInputFragment.buildErrorSpan(text);
    }

    /**
     * Colors from the first space to the end, e.g. the " 59s" part of the countdown text; callers
     * must pass text that contains a space, since the start index comes straight from indexOf.
     */
    private SpannableString buildErrorSpan(String text)
    {
        int pos = text.indexOf(" ");
        int size = text.length();
        SpannableString spannableString = new SpannableString(text);
        @ColorInt
        int color = getResources().getColor(R.color.lo_text_error);
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(textColorSpan, pos, size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void startCountdown()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        countdownText.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.GONE);

        // Runs 60 s in 1 s ticks, and the shown seconds are truncated, e.g. 59400 ms left shows
        // 59s.
        countDownTimer = new CountDownTimer(60 * 1000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                countdownText.setText(highlightHint(CaptchaInputFragment.this, "接收短信大约需要 " + millisUntilFinished / 1000 + "s"));
            }

            @Override
            public void onFinish()
            {
                // Re-enables the code input and swaps the countdown for the retry link.
                codeInput.setEnabled(true);
                getCountdownText(CaptchaInputFragment.this).setVisibility(View.GONE);
                getRetryText(CaptchaInputFragment.this).setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void requestSmsCaptcha(SmsCaptchaRequest smsCaptchaRequest)
    {
        super.requestSmsCaptcha(smsCaptchaRequest);
        // Every new SMS request restarts the full 60 s wait.
        startCountdown();
    }

    @Override
    public void onSendSuccess(String phone, String captchaTicket)
    {
        // The countdown restarts only when no image dialog is open. The ticket, which both success
        // paths in the base class pass as empty, is stored on inputParams.
        if (picValidateDialog == null
                || !picValidateDialog.isShowing())
        {
            startCountdown();
        }

        inputParams.setCaptchaTicket(captchaTicket);
    }

    public void resendSms()
    {
        // Flips the flag on every resend, so successive resends send true, false, true and so on;
        // image captcha requests that follow use the same value.
        resend = !resend;
        requestSmsCaptcha(new SmsCaptchaRequest(CaptchaRequest.create(inputParams.getPhone(), resend)));
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.lo_fragment_captcha_input;
    }

    @Override
    public void onClick(View v)
    {
        // Only clicks that ClickChecker accepts are handled.
        if (ClickChecker.isValidClick(v))
        {
            if (v.getId() == R.id.send_sms_retry)
            {
                //重新发送验证码
                SdkStatsSender.sendClickEvent(SmsStatsConstants.CAPTCHA_RETRY, getStatsPageName());

                resendSms();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Stops the timer so its callbacks do not touch the views of a destroyed fragment.
        super.onDestroy();
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
    }
}
