/*
 * Holds the parent layout for the phone-login UI together with the UI config.
 */
package com.qk.sdk.login.internal.phone.login;

import android.widget.LinearLayout;

import com.qk.sdk.login.LoginUiConfig;

import java.lang.ref.WeakReference;

/**
 * title: 手机号码登录功能布局
 */
public class PhoneInflater {
    public final WeakReference<LinearLayout> layoutRef;
    public final LoginUiConfig config;
    public PhoneInflater(LinearLayout parent, LoginUiConfig config) {
        // Held weakly so this object does not keep the layout alive; layoutRef.get() can return
        // null once the layout is collected.
        layoutRef = new WeakReference<>(parent);
        this.config = config;
    }
}
