/*
 * Base activity for screens opened by a link whose query carries back_url. It keeps the triggering
 * Intent in DEEPLINK_INTENT, reports an exposure through the abstract callbacks, and on first
 * start overlays a draggable DeepLinkBackView that opens back_url when tapped. onCreate stores the
 * launch Intent and reports exposure, onStart builds the button once, and onNewIntent repeats both
 * for a later link. While a link is held, the hardware back key also opens back_url.
 * reportDeepLink rebuilds the link text from DEEPLINK_INTENT alone, so every report depends on
 * that field being set first.
 */
package com.common.deeplink;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Set;

/**
 * 继承该类后，自动处理Deeplink，生成返回按钮
 */
@SuppressLint("Registered")
public abstract class DeepLinkActivity extends FragmentActivity {


    public static final String TAG = DeepLinkActivity.class.getSimpleName();
    /**
     * Holds an Intent whose data Uri has a non-empty back_url. It is set in onCreate or
     * getDeepLinkIntent, is never replaced by an Intent lacking back_url, and is cleared in
     * onDestroy.
     */
    public Intent DEEPLINK_INTENT;
    /**
     * Becomes true after the first onStart, so the back button is built only once per instance;
     * later links arrive through onNewIntent.
     */
    public boolean started;
    public DeepLinkBackView backView;


    public static final String BACK_URL = "back_url";
    public static final String BTN_NAME = "btn_name";

    public static final String PAGE = "page";

    /**
     * Gives the listener created inside this class access to the private reportDeepLink; clicked
     * chooses onDeepLinkClicked over onDeepLinkExposure.
     */
    public static void notifyDeepLink(DeepLinkActivity activity, boolean clicked) {
        activity.reportDeepLink(clicked);
    }


    /**
     * Returns the default display's height in pixels, or 0 when the context is null, no
     * WindowManager is available or the lookup throws; a result of 0 places the button at the top.
     */
    public static int getScreenHeight(Context mContext) {
        if (mContext == null)
            return 0;
        try {
            WindowManager windowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                int height = outMetrics.heightPixels;
                return height;
            }
        } catch (Exception e) {
        }

        return 0;
    }


    private void initBackView() {
        backView = new DeepLinkBackView(this);
    }


    public static boolean isDeepLinkIntent(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String backUrl = uri.getQueryParameter(BACK_URL);
                return !TextUtils.isEmpty(backUrl);
            }
        }
        return false;
    }


    /**
     * Replaces any earlier button in the first child of the content frame with a fresh one, placed
     * at x 0 and 60% down the screen; e.g. a 1920 px tall screen gives y = 1152. If the content
     * frame has no child, the view is built but never attached.
     */
    public void addDeepLinkView() {

        ViewGroup decorView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup insideView = (ViewGroup) decorView.getChildAt(0);
        if (insideView != null) {
            if (backView != null) {
                insideView.removeView(backView);
            }
        }
        initBackView();
        double height = getScreenHeight(getApplicationContext()) * 0.6;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        backView.setLayoutParams(lp);
        backView.setX(0);
        backView.setY((int) height);

        // A tap reports the click first, then opens back_url as a VIEW Intent in a new task; a
        // failure to start, such as no matching activity, is only printed.
        backView.setOnBackClickListener(new DeepLinkBackView.OnBackClickListener() {
            @Override
            public void onBackClick(String backUrl) {
                if (TextUtils.isEmpty(backUrl)) return;
                notifyDeepLink(DeepLinkActivity.this, true);

                Uri uri = Uri.parse(backUrl);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (insideView != null) {
            insideView.addView(backView);
            insideView.requestLayout();
        }
    }

    /**
     * Adopts the given Intent when its data has a non-empty back_url, otherwise keeps the one
     * stored earlier, then builds the button from the stored Intent's back_url and btn_name.
     * setBackUrl and setBackName must follow addDeepLinkView, because it replaces backView with a
     * new instance.
     */
    public void getDeepLinkIntent(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (null != uri) {
                String backUrl = uri.getQueryParameter(BACK_URL);
                if (!TextUtils.isEmpty(backUrl)) {
                    DEEPLINK_INTENT = intent;
                }
            }
        }

        if (null == DEEPLINK_INTENT)
            return;

        Uri uri = DEEPLINK_INTENT.getData();
        if (null == uri) {
            return;
        }
        //返回链接
        String backUrl = uri.getQueryParameter(BACK_URL);
        //返回按钮文字
        String backName = uri.getQueryParameter(BTN_NAME);

        if (TextUtils.isEmpty(backUrl)) return;

        addDeepLinkView();
        backView.setBackUrl(backUrl);
        backView.setBackName(backName);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the Intent before reporting, since reportDeepLink reads only DEEPLINK_INTENT and
        // returns early while it is null.
        if (isDeepLinkIntent(getIntent())) DEEPLINK_INTENT = getIntent();
        onDeepLinkExposure(getIntent());
    }


    /**
     * Exposure is reported only when this Intent itself carries back_url, but the text sent is
     * taken from DEEPLINK_INTENT, which the caller must have updated beforehand.
     */
    public void onDeepLinkExposure(Intent intent) {
        if (intent == null) return;
        Uri uri = intent.getData();
        if (uri == null) return;
        String backUrl = uri.getQueryParameter(BACK_URL);
        if (!TextUtils.isEmpty(backUrl)) {
            reportDeepLink(false);
        }
    }


    @Override
    public void onDestroy() {
        DEEPLINK_INTENT = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a link is held, back opens back_url and returns true even when back_url is empty
        // or the launch fails, so the superclass back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != DEEPLINK_INTENT) {
                Uri uri = DEEPLINK_INTENT.getData();
                if (uri != null) {
                    String backUrl = uri.getQueryParameter(BACK_URL);
                    if (!TextUtils.isEmpty(backUrl)) {
                        Uri toUri = Uri.parse(backUrl);

                        Intent intent = new Intent(Intent.ACTION_VIEW, toUri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getDeepLinkIntent runs before the exposure report so that the report describes the new
        // Intent when it carries back_url; getIntent is not updated here and still returns the
        // launch Intent.
        getDeepLinkIntent(intent);
        onDeepLinkExposure(intent);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Only the first start builds the button, so returning from the back_url app restarts the
        // activity without adding a second one.
        if (!started) {
            this.getDeepLinkIntent(this.getIntent());
        }
        started = true;
    }


    private void reportDeepLink(boolean clicked) {

        if (null == DEEPLINK_INTENT)
            return;

        Uri uri = DEEPLINK_INTENT.getData();
        if (null == uri) {
            return;
        }
        //返回链接
        String backUrl = uri.getQueryParameter(BACK_URL);
        if (!TextUtils.isEmpty(backUrl)) {

            String from = uri.getQueryParameter("from");
            String scheme = uri.getScheme();
            String host = uri.getHost();

            Set<String> keySet = uri.getQueryParameterNames();
            StringBuilder paramsBuilder = new StringBuilder();
            paramsBuilder.append(scheme).append("://").append(host).append("?");
            for (String key : keySet) {
                String value = uri.getQueryParameter(key);
                paramsBuilder.append(key).append("=").append(value).append("&");
            }

            // At least one pair was appended, because back_url is non-empty here, so a trailing
            // '&' always exists to remove.
            paramsBuilder.deleteCharAt(paramsBuilder.lastIndexOf("&"));
            Log.d(TAG,  "scheme:" + scheme);
            Log.d(TAG,  "host:" + host);
            Log.d(TAG,  "params:" + paramsBuilder.toString());

            if (clicked) {
                onDeepLinkClicked(from, paramsBuilder.toString());
            } else {
                onDeepLinkExposure(from, paramsBuilder.toString());
            }
        }
    }


    /**
     * Called once per exposure with the from parameter, which may be null, and the rebuilt link.
     */
    public abstract void onDeepLinkExposure(String from, String deepLink);

    public abstract void onDeepLinkClicked(String from, String deepLink);
}
