/*
 * Host activity for the phone login screens: it sets the layout, hides the bar divider and opens
 * the privacy policy and user protocol as WebViewFragment pages on the back stack. It reports
 * results to the caller through a Messenger taken from the launch intent.
 */
package com.qk.sdk.login.internal.phone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;

import com.base.common.tools.FragmentUtils;
import com.qk.sdk.core.SupportBackActivity;
import com.qk.sdk.login.R;
import com.qk.sdk.login.WebViewFragment;

/**
 * 手机登录模块
 */
public class BasePhoneActivity extends SupportBackActivity
{
    /**
     * Message codes for sendResult; only CODE_ERROR_INFO leaves the activity open.
     */
    public static final int CODE_ERROR_INFO = -1;
    public static final int CODE_USER_INFO = 1;
    public static final int CODE_BIND = 2;

    /**
     * Null when the intent carried no Messenger under the expected extra, and then sendResult does
     * nothing.
     */
    public Messenger mMessenger;

    @Override
    public int getLayoutRes()
    {
        return R.layout.lo_activity_phone_login;
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);
        View viewDivider = findViewById(R.id.bar_divider);
        if (null != viewDivider)
        {
            viewDivider.setVisibility(View.GONE);
        }
        Intent intent = getIntent();

        Parcelable parcelable = intent.getParcelableExtra("LoginSdk.EXTRAS_MESSENGER");
        if (parcelable instanceof Messenger)
        {
            mMessenger = (Messenger) parcelable;
        }

        View viewPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        if (null != viewPrivacyPolicy)
        {
            viewPrivacyPolicy.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showPrivacyPolicy();
                }
            });
        }

        View viewUesProtocol = findViewById(R.id.tv_user_protocol);
        if (null != viewUesProtocol)
        {
            viewUesProtocol.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showUserProtocol();
                }
            });
        }
    }

    public void showPrivacyPolicy()
    {
        // Each link adds a page over android.R.id.content under the same tag, so it stacks above
        // the login screen and back returns to it.
        FragmentUtils.addFragmentToBackStack(getSupportFragmentManager(), android.R.id.content,
                WebViewFragment.newInstance(11), "WebFragment");
    }

    public void showUserProtocol()
    {
        FragmentUtils.addFragmentToBackStack(getSupportFragmentManager(), android.R.id.content,
                WebViewFragment.newInstance(12), "WebFragment");
    }

    /**
     * Posts what and object to the caller's Messenger and swallows a RemoteException. The finally
     * block still finishes the activity for any code except CODE_ERROR_INFO, even when sending
     * failed, so only errors keep the screen open for another try.
     */
    public void sendResult(int what, Object object)
    {
        if (mMessenger != null)
        {
            Message message = Message.obtain();
            message.what = what;
            message.obj = object;
            try
            {
                mMessenger.send(message);
            }
            catch (RemoteException ex)
            {
                //ignore
            }
            finally
            {
                if (what != CODE_ERROR_INFO)
                {
                    finish();
                }
            }
        }
    }
}
