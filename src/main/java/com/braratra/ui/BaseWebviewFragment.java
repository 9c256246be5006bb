/*
 * Hosts a WebView from the com.tencent.smtt SDK inside a support Fragment and loads url either at
 * once or lazily, when the fragment becomes visible. The flags isLoaded, isVisibleToUser and
 * lazyLoad are shared by onAttach, onCreateView, setUserVisibleHint and loadIfVisible, so loadPage
 * runs once per created view, whichever of these first sees the fragment visible. WebDetailClient
 * records main-frame load failures in loadError and shows the view once a page commits.
 * WebChromeClientCompat sends page file-chooser requests to an image picker. Every
 * shouldInterceptRequest variant asks interceptRequest first, so a subclass can serve any URL
 * itself.
 */
package com.braratra.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.braratra.jsbridge.R;
import com.braratra.jsbridge.WebViewUtil;
import com.braratra.jsbridge.bridges.JSBridge;

/**
 * 将WebView 添加到 Fragment中实现
 */
public class BaseWebviewFragment extends Fragment {

    public static final String TAG = "BaseWebviewFragment";

    /**
     * Request code for the chooser started by openImageChooser; onActivityResult receives it back
     * with the picked content.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 4386;
    public WebView webView;
    public String url;
    /**
     * Set to true just before each loadPage call and reset in onCreateView, so each newly created
     * view is loaded at most once through the visibility paths.
     */
    public boolean isLoaded = false;
    /**
     * Mirrors the last value given to setUserVisibleHint; onAttach and onCreateView read it to
     * decide whether to load now.
     */
    public boolean isVisibleToUser = false;
    /**
     * When true (the default), onCreateView loads only if the fragment is already visible; when
     * false it loads at once.
     */
    public boolean lazyLoad = true;

    /**
     * Set by onReceivedError for main-frame failures and cleared by onPageStarted for http(s)
     * pages; while set, onProgressChanged does not force the view visible.
     */
    private boolean loadError = false;
    /**
     * Written by interceptTouchListener from the page's bridge and read by touchListener on every
     * touch event.
     */
    public boolean interceptTouch = false;
    /**
     * Callback from the single-file openFileChooser path, stored by openChooserWithType.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser; a newer request answers it with null before
     * replacing it.
     */
    private ValueCallback<Uri[]> uploadMessageLollipop;
    /**
     * Passed to WebViewUtil.setupWebView in onCreateView, so the page's bridge can switch
     * interceptTouch on and off.
     */
    public JSBridge.OnInterceptTouchListener interceptTouchListener = new JSBridge.OnInterceptTouchListener() {
        @Override
        public void onInterceptTouch(boolean intercept) {
            interceptTouch = intercept;
        }
    };

    /**
     * When interceptTouch is true, each touch asks the WebView's ancestors not to intercept the
     * gesture; returning false lets the WebView still handle the event itself.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            webView.requestDisallowInterceptTouchEvent(interceptTouch);
            return false;
        }
    };

    /**
     * Does nothing while webView is null (before onCreateView or after onDestroy), even though
     * callers have already set isLoaded.
     */
    private void loadPage() {
        Log.d(TAG, "bindingData showLoading");
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    /**
     * Asks for any openable image through a system chooser; the result comes back with
     * FILE_CHOOSER_REQUEST_CODE.
     */
    private void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(
                Intent.createChooser(
                        i, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * If the fragment became visible before attaching, webView is normally still null here, so
     * loadPage returns without loading; onCreateView later resets isLoaded and loads again if the
     * fragment is still visible.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!isLoaded && isVisibleToUser) {
            isLoaded = true;
            loadPage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_base_webview, container, false);
        // When the view is recreated, the WebView from the previous view is unhooked from its JS
        // bridges and destroyed before the new one replaces it.
        if (webView != null) {
            WebViewUtil.removeJsBridges(webView, this);
            WebViewUtil.destroyWebView(webView);
        }
        webView = view.findViewById(R.id.web_view);
        WebViewUtil.setupWebView(webView, getActivity(), this, true, interceptTouchListener);
        // Both clients are set after setupWebView, so these are the ones in effect for this view.
        webView.setWebViewClient(new WebDetailClient());
        webView.setWebChromeClient(new WebChromeClientCompat());

        // The new WebView has no page yet, so any earlier load no longer counts.
        isLoaded = false;
        Log.d(TAG, "onCreateView mIsLoaded = " + isLoaded + " mIsVisibleToUser = " + isVisibleToUser);
        // Example: lazyLoad true and not visible leaves isLoaded false; a later
        // setUserVisibleHint(true) then loads through loadIfVisible.
        if (lazyLoad) {
            if (!isLoaded && isVisibleToUser) {
                isLoaded = true;
                loadPage();
            }
        } else {
            isLoaded = true;
            loadPage();
        }

        webView.setOnTouchListener(touchListener);
        return view;
    }

    private class WebChromeClientCompat extends WebChromeClient {

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openChooserWithType(valueCallback, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Answering the previous callback with null ends the page's earlier request as
            // cancelled, so only one request is pending at a time.
            if (uploadMessageLollipop != null) {
                uploadMessageLollipop.onReceiveValue(null);
            }
            uploadMessageLollipop = filePathCallback;
            openImageChooser();
            // Returning true tells the WebView that the app will deliver the result through
            // filePathCallback.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100% the view is shown unless the main frame failed to load.
            if (newProgress == 100) {
                if (!loadError) {
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        public void openChooser(ValueCallback<Uri> valueCallback) {
            openChooserWithType(valueCallback, "");
        }


        /**
         * The chooser is started first and the callback is stored right after; both run on the
         * same thread before any result can come back.
         */
        public void openChooserWithType(ValueCallback<Uri> valueCallback, String fileType) {
            BaseWebviewFragment.this.openImageChooser();
            BaseWebviewFragment.this.uploadMessage = valueCallback;
        }
    }


    @Override
    public void onDestroy() {
        // webView is set to null so later calls to loadPage, goBack and canGoBack do nothing.
        super.onDestroy();
        WebViewUtil.destroyWebView(webView);
        webView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes both this WebView and the JS timers.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    public boolean canGoBack() {
        // Returns false when there is no WebView.
        return webView != null && webView.canGoBack();
    }

    public String getUrl() {
        return url;
    }

    public void goBack() {
        if (webView != null)
            webView.goBack();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "adfadfadfadsfadsf" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (this.isVisibleToUser) {
            loadIfVisible();
        }
    }

    /**
     * Needs an attached activity that is not finishing. If the view is not created yet, isLoaded
     * is set but loadPage does nothing, and onCreateView resets the flag and loads then.
     */
    public void loadIfVisible() {
        if (!isLoaded && getActivity() != null && !getActivity().isFinishing()) {
            isLoaded = true;
            loadPage();
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    /**
     * Tracks main-frame failures and visibility for the pages of this fragment's WebView.
     */
    private class WebDetailClient extends WebViewClient {
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
            if (loadError) {
                if (webView != null) {
                }
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Non-http(s) URLs skip all handling here; http(s) pages run onPageCommitVisible again
            // so the view ends up visible.
            if (!URLUtil.isNetworkUrl(url)) {
                return;
            }
            onPageCommitVisible(view, url);
            super.onPageFinished(view, url);
            if (loadError) {
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only an http(s) page start clears loadError.
            if (!URLUtil.isNetworkUrl(url)) {
                return;
            }
            super.onPageStarted(view, url, favicon);
            loadError = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // The request argument is read only on API 21 and later; URLs that are not http(s) are
            // ignored.
            if (android.os.Build.VERSION.SDK_INT >= 21 && !URLUtil.isNetworkUrl(request.getUrl().toString())) {
                return;
            }
            super.onReceivedError(view, request, error);
            // Only a failure of the main frame stops loading, blanks the view and sets loadError;
            // failed subresources leave the page as it is.
            if (android.os.Build.VERSION.SDK_INT >= 21 && request.isForMainFrame()) {
                webView.stopLoading();
                webView.clearView();
                loadError = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An http(s) URL is loaded into this view directly; for every URL the return value
            // then comes from WebViewUtil.shouldOverrideUrl.
            try {
                if (URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return WebViewUtil.shouldOverrideUrl(view, url, getActivity());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // On any SSL error the load is cancelled and never proceeds.
            sslErrorHandler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            WebResourceResponse webResourceResponse = interceptRequest(webView, s);
            return webResourceResponse != null ? webResourceResponse : super.shouldInterceptRequest(webView, s);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            WebResourceResponse webResourceResponse = interceptRequest(webView, webResourceRequest.getUrl().toString());
            return webResourceResponse != null ? webResourceResponse : super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
            WebResourceResponse webResourceResponse = interceptRequest(webView, webResourceRequest.getUrl().toString());
            return webResourceResponse != null ? webResourceResponse : super.shouldInterceptRequest(webView, webResourceRequest, bundle);
        }
    }

    /**
     * Hook for subclasses; returning null lets the WebView load the request normally.
     */
    @Nullable
    public WebResourceResponse interceptRequest(WebView webView, String url) {
        return null;
    }
}
