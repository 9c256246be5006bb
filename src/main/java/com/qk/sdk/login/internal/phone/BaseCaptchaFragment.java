/*
 * Base fragment that drives the phone captcha flow for both the number-entry screen and the
 * code-entry screen. requestSmsCaptcha records the phone and asks the view model for an SMS. The
 * captcha-result observer then either reports success through onSendSuccess or, when an image
 * captcha is needed, requests one, and that result opens PicValidateDialog. The dialog's buttons
 * verify the typed code, fetch a new image or close it, and a verify result dismisses the dialog
 * and again calls onSendSuccess. Subclasses supply the layout, views, view model and stats names,
 * and initData must run before any request because it creates the view model and loads
 * inputParams.
 */
package com.qk.sdk.login.internal.phone;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.common.tools.system.ToastManager;
import com.base.statistic.stats_own.ExposureStatistic;
import com.qk.sdk.core.stats.LoginExposureStats;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.request.CaptchaImgRequest;
import com.qk.sdk.login.bean.request.CaptchaImgVerifyRequest;
import com.qk.sdk.login.bean.request.CaptchaRequest;
import com.qk.sdk.login.bean.request.SmsCaptchaRequest;
import com.qk.sdk.login.bean.result.CaptchaImgRequestResult;
import com.qk.sdk.login.bean.result.CaptchaRequestResult;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.event.EventSender;
import com.qk.sdk.login.ui.dialog.PicValidateDialog;
import com.qk.sdk.login.viewmodel.CaptchaViewModel;

@SuppressWarnings("rawtypes")
public abstract class BaseCaptchaFragment<VM extends CaptchaViewModel> extends Fragment
{
    /**
     * Argument key under which initData expects a Parcelable CaptchaInputParams; when it is
     * missing a default CaptchaInputParams is used.
     */
    public static final String EXTRAS_CAPTCHA_PARAMS = "BaseCaptchaFragment.EXTRAS_CAPTCHA_PARAMS";
    /**
     * Passed with the phone into every CaptchaRequest built here, for image fetches and for
     * verification; subclasses may change it before they resend.
     */
    public boolean resend = false;
    /**
     * Phone the flow is working on. requestSmsCaptcha sets it, onSendSuccess receives it, and it
     * builds the image captcha requests, so it must be set before those run.
     */
    public String phone = "";
    /**
     * Null until initViewModel runs inside initData; subclasses must assign it there, because the
     * observers are registered right after.
     */
    public VM viewModel;
    public CaptchaInputParams inputParams;
    /**
     * Created the first time an image captcha arrives and then reused; onPause dismisses and
     * clears it, so a later image captcha builds a new one.
     */
    public PicValidateDialog picValidateDialog;

    public abstract int getLayoutRes();

    public abstract void initViews(@NonNull View view, @Nullable Bundle savedInstanceState);

    public abstract String getStatsPageName();

    public abstract String getStatsEventName();

    public abstract void initViewModel();

    public abstract int getPageCode();

    public abstract void onSendSuccess(String phone, String captchaTicket);

    public void initData(@Nullable Bundle savedInstanceState)
    {
        // Must come first, because every observer below dereferences viewModel.
        initViewModel();
        viewModel.observeCaptchaResult(this, new Observer<CaptchaRequestResult>()
        {
            @Override
            public void onChanged(@Nullable CaptchaRequestResult result)
            {
                if (result != null)
                {
                    // No image captcha is needed, so the SMS went out directly and success is
                    // reported with an empty ticket.
                    if (!result.isNeedCaptcha())
                    {
                        SdkStatsSender.sendResultEvent("request_captcha", "success");
                        ToastManager.showToast(getContext(), "验证码发送成功");
                        onSendSuccess(phone, "");
                    }
                    else
                    {
                        // The server wants an image captcha first; its result arrives through the
                        // image observer below, which opens the dialog.
                        requestImgCaptcha();
                    }
                }
            }
        });
        viewModel.observeImgCaptchaResult(this, new Observer<CaptchaImgRequestResult>()
        {
            @Override
            public void onChanged(@Nullable CaptchaImgRequestResult result)
            {
                if (result != null)
                {
                    showImgCaptchaDialog(result);
                }
            }
        });
        viewModel.observeCaptchaVerifyResult(this, new Observer<Object>()
        {
            @Override
            public void onChanged(@Nullable Object o)
            {
                // Any non-null value counts as a passed image check: the dialog closes and the
                // same success path as a direct send runs, again with an empty ticket.
                if (o != null)
                {
                    if (picValidateDialog != null)
                    {
                        ToastManager.showToast(getContext(), "图片验证成功");
                        Dialog dialog = picValidateDialog;
                        if (dialog != null)
                        {
                            dialog.dismiss();
                        }
                    }
                    onSendSuccess(phone, "");
                }
            }
        });

        Bundle arguments = getArguments();
        if (arguments != null)
        {
            inputParams = arguments.getParcelable(BaseCaptchaFragment.EXTRAS_CAPTCHA_PARAMS);
        }

        // Keeps inputParams non-null for subclasses that call setters on it, whether the arguments
        // were absent or lacked the key.
        if (inputParams == null)
        {
            inputParams = new CaptchaInputParams();
        }
    }

    /**
     * Errors are forwarded only when the host activity implements CaptchaActionCallback and are
     * otherwise dropped; the first argument is always -1, and the real code travels inside the
     * ErrResult.
     */
    public void notifyErrorResult(int errCode, String errMessage)
    {
        FragmentActivity activity = getActivity();
        if (activity instanceof CaptchaActionCallback)
        {
            CaptchaActionCallback callback = (CaptchaActionCallback) activity;
            callback.onErrorResult(-1, new ErrResult(errCode, errMessage));
        }
    }

    public void showErrorToast(int errCode, String errMessage)
    {
        ToastManager.showToast(getContext(), errMessage);

        notifyErrorResult(errCode, errMessage);
    }

    /**
     * Handles errors of type 2: besides the toast, an open image dialog on a visible fragment
     * shows its failure hint so the user can retry there.
     */
    public void showErrorWithDialog(int errCode, String errMessage)
    {
        ToastManager.showToast(getContext(), errMessage);

        if (picValidateDialog != null && getUserVisibleHint())
        {
            ToastManager.showToast(getActivity(), errMessage);
            picValidateDialog.showFailHint();
        }

        notifyErrorResult(errCode, errMessage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventSender.sendPageEvent(getPageCode(), 2);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Closes and forgets the image dialog whenever the fragment pauses, so it never outlives
        // the visible page.
        if (picValidateDialog != null)
        {
            if (picValidateDialog.isShowing())
            {
                picValidateDialog.dismiss();
            }
            picValidateDialog = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with onDestroy: the same page code is sent with 1 here and with 2 there.
        EventSender.sendPageEvent(getPageCode(), 1);
        // initViews runs before initData because subclass initData looks up and fills views that
        // initViews found.
        initViews(view, savedInstanceState);
        initData(savedInstanceState);
    }

    public void requestSmsCaptcha(SmsCaptchaRequest smsCaptchaRequest)
    {
        // Stored before the request so the observers can pass it to onSendSuccess and to any later
        // image captcha request.
        this.phone = smsCaptchaRequest.getPhone();
        viewModel.requestSmsCaptcha(smsCaptchaRequest);
    }

    public void requestImgCaptcha()
    {
        viewModel.requestImgCaptcha(new CaptchaImgRequest(CaptchaRequest.create(phone, resend)));
    }

    public void showImgCaptchaDialog(final CaptchaImgRequestResult discretResult)
    {
        // A fragment not flagged visible to the user shows no dialog, so a hidden page cannot pop
        // up an image captcha.
        if (!getUserVisibleHint())
        {
            return;
        }

        new LoginExposureStats(
                new ExposureStatistic.Builder().setIType(SmsStatsConstants.CAPTCHA_IMG_DIALOG).setSource(getStatsPageName())
                        .setExt(getStatsEventName())).send();

        if (picValidateDialog == null)
        {
            picValidateDialog = new PicValidateDialog(getContext(), getPageCode());
        }

        // The dialog is shown before the listener and image are bound; a null result leaves it
        // open with nothing bound.
        picValidateDialog.show();

        if (discretResult != null)
        {
            bindDialogListener(picValidateDialog, discretResult);
        }
    }

    public void onError(int errCode, String errMessage)
    {
        notifyErrorResult(errCode, errMessage);
    }

    public void onCaptchaShow(int result, String msg)
    {
    }

    public void onCaptchaError(int result, String msg)
    {
    }

    public void onCaptchaRetry(int result, String msg)
    {
    }

    /**
     * Installs the button handler on the shared picValidateDialog and then shows this result's
     * image. Binding again for a new result replaces the handler, so verification always uses the
     * captcha id of the latest image.
     */
    private void bindDialogListener(PicValidateDialog targetDialog, final CaptchaImgRequestResult discretResult)
    {
        if (targetDialog == null)
        {
            return;
        }

        if (discretResult == null)
        {
            return;
        }

        picValidateDialog.setClickListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (which == DialogInterface.BUTTON_POSITIVE)
                {
                    if (dialog instanceof PicValidateDialog)
                    {
                        PicValidateDialog lcPicValidateDialog = (PicValidateDialog) dialog;
                        String inputCode = lcPicValidateDialog.getInputCode();
                        // Empty input is ignored and the dialog stays open.
                        if (!TextUtils.isEmpty(inputCode))
                        {
                            verifyImgCaptcha(inputCode, discretResult);
                        }
                    }
                }
                else if (which == DialogInterface.BUTTON_NEUTRAL)
                {
                    // The new image comes back through the image observer, which calls
                    // showImgCaptchaDialog again and rebinds with the new captcha id.
                    viewModel.requestImgCaptcha(new CaptchaImgRequest(CaptchaRequest.create(phone, resend)));
                }
                else if (which == DialogInterface.BUTTON_NEGATIVE)
                {
                    dialog.dismiss();
                }
            }
        });

        picValidateDialog.showCodeImage(discretResult.getImage());
    }

    public void verifyImgCaptcha(String code, CaptchaImgRequestResult discretResult)
    {
        new LoginExposureStats(
                new ExposureStatistic.Builder().setIType(SmsStatsConstants.CAPTCHA_IMG_INPUT).setSource(getStatsPageName())
                        .setExt(getStatsEventName())).send();

        // The verify request carries the same phone and resend flag as the image fetch plus the id
        // of the image that was shown.
        CaptchaImgVerifyRequest captchaImgVerifyRequest = CaptchaImgVerifyRequest.create(CaptchaRequest.create(phone, resend), code, discretResult.getCaptchaId());
        viewModel.verifyImgCaptcha(captchaImgVerifyRequest);
    }

    /**
     * Maps ErrResult.type to a reaction: 0 shows a toast and reports, 1 only reports, and 2 shows
     * a toast, flags the image dialog and reports. It returns false once handled and true for null
     * or any other type, e.g. 3, leaving the caller to deal with it.
     */
    public boolean handleErrResult(ErrResult errResult)
    {
        if (errResult != null)
        {
            switch (errResult.type)
            {
                case 0:
                {
                    showErrorToast(errResult.code, errResult.message);
                    return false;
                }
                case 1:
                {
                    onError(errResult.code, errResult.message);
                    return false;
                }
                case 2:
                {
                    showErrorWithDialog(errResult.code, errResult.message);
                    return false;
                }
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Returns null before the view exists or after it is destroyed; the result is cast to whatever
     * view type the caller assigns.
     */
    @Nullable
    public <T extends View> T findView(@IdRes int id)
    {
        if (getView() != null)
        {
            return getView().findViewById(id);
        }
        return null;
    }
}
