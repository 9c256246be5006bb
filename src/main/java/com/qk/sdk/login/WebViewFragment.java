/*
 * Shows one of two protocol pages from LoginSdk's loginUiConfig in a WebView and reports an enter
 * event and an exit event for it. newInstance stores an int type in the arguments, and
 * onViewCreated reads it back, sets isFirstProtocol, loads firstProtocol or secondProtocol and
 * sends event 11 or 12 with value 1. onDestroy sends the same event id with value 2, relying on
 * the flag set earlier, so the pair always share one id.
 */
package com.qk.sdk.login;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qk.sdk.login.event.EventSender;

/**
 * @Label: 协议界面 fragment
 */
public class WebViewFragment extends Fragment {
    /**
     * Bundle key for the page type; only the value 11 selects the first protocol, and every other
     * value selects the second.
     */
    public static final String EXTRAS_TYPE = "WebViewFragment.EXTRAS_TYPE";

    /**
     * Written in onViewCreated and read in onDestroy; if onViewCreated returns early it stays
     * false, so the exit is reported under 12.
     */
    public boolean isFirstProtocol;

    /**
     * For example newInstance(11) loads firstProtocol, while newInstance(12) or any other number
     * loads secondProtocol.
     */
    public static WebViewFragment newInstance(int type) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRAS_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a WebView, or onViewCreated stops before loading a
        // page.
        return inflater.inflate(R.layout.lo_fragment_web, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 事件 11：第一份协议，12：第二份协议；值 2：退出
        if (isFirstProtocol) {
            EventSender.sendEvent(11, 2);
        } else {
            EventSender.sendEvent(12, 2);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Leaves the page blank and sends no enter event when arguments are missing or the root
        // view is not a WebView.
        if (null == args || !(view instanceof WebView)) return;
        WebView webView = (WebView) view;
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(webView.getSettings().getMixedContentMode());
        }
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(false);
        }
        settings.setJavaScriptEnabled(true);
        // getInt returns 0 when the key is absent, which counts as the second protocol.
        isFirstProtocol = args.getInt(EXTRAS_TYPE) == 11;
        // 值 1：进入
        if (isFirstProtocol) {
            webView.loadUrl(LoginSdk.getInstance().loginUiConfig.firstProtocol);
            EventSender.sendEvent(11, 1);
        } else {
            webView.loadUrl(LoginSdk.getInstance().loginUiConfig.secondProtocol);
            EventSender.sendEvent(12, 1);
        }
    }
}
