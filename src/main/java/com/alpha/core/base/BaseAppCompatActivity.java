/*
 * Gives each activity a base that lays its content out under the status bar and colours the bar.
 * On Lollipop and up, onCreate asks for layout behind the status bar and for the window to draw
 * bar backgrounds. It then applies the subclass hooks in order: light status bar icons, then
 * either a drawable painted on the system status bar background view after the first layout or
 * else a plain colour, and finally the content view from getLayoutId. The public helpers change
 * the same window flags later, and statusBarView caches the system view once it has been found.
 */
package com.alpha.core.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing the translucent flag lets the colour or drawable set below show, and the layout
        // flags let content extend beneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }


        if (useLightStatusBar()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorView = getWindow().getDecorView();
                    // setSystemUiVisibility replaces every flag, so afterwards only the light
                    // status bar flag is set and the two layout flags from above are gone.
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A drawable takes precedence: when both hooks return non-zero, the colour is never
        // applied.
        if (getStatusBarBackgroundResId() != 0) {
            // The system status bar background view exists only after the decor view has been laid
            // out, so the lookup waits for the first layout change, and the listener removes
            // itself so it runs once.
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (statusBarView == null) {
                        // Looked up by its framework id name; if the id or view is missing,
                        // nothing is found and the field stays null, so no background is set.
                        View systemStatusBarView = getWindow().findViewById(getResources().getIdentifier("statusBarBackground", "id", "android"));
                        if (systemStatusBarView != null) {
                            statusBarView = systemStatusBarView;
                        }
                    }
                    if (statusBarView != null) {
                        statusBarView.setBackgroundResource(getStatusBarBackgroundResId());
                    }
                    getWindow().getDecorView().removeOnLayoutChangeListener(this);
                }
            });
        } else if (getStatusBarColor() != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getStatusBarColor());
            }
        }


        // Runs after the window flags are set, so the content is inflated into the
        // already-configured window.
        setContentView(getLayoutId());
    }

    /**
     * Cached after the first successful lookup, so later background updates reuse it without
     * searching again.
     */
    public View statusBarView;

    /**
     * Hook; returning true asks for dark status bar icons on Marshmallow and up.
     */
    public boolean useLightStatusBar() {
        return false;
    }

    public void setDarkMode(Activity activity) {
        setDarkMode(activity, false);
    }

    public void setLightMode(Activity activity) {
        setLightMode(activity, false);
    }

    /**
     * Replacing the flags with only LAYOUT_FULLSCREEN removes the light status bar flag, so the
     * icons return to their default light colour; with clear set, the bar is first made
     * transparent.
     */
    public void setDarkMode(Activity activity, boolean clear) {
        if (clear) {
            setTransparent(activity);
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The light status bar flag makes the icons dark, and the layout flag keeps content under the
     * bar.
     */
    public void setLightMode(Activity activity, boolean clear) {
        if (clear) {
            setTransparent(activity);
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏为透明
     */
    public static void setTransparent(Activity activity) {
        // API 19 is the first level with a translucent status flag; below it, nothing changes.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        makeStatusBarTransparent(activity);
        setContentFitsSystemWindows(activity, false);
    }

    /**
     * The resource id is captured now but applied only at the next layout change, once, through
     * the same self-removing listener as onCreate.
     */
    public void setStatusBarViewBackgroundResource(int resId) {
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (statusBarView == null) {
                    View systemStatusBarView = getWindow().findViewById(getResources().getIdentifier("statusBarBackground", "id", "android"));
                    if (systemStatusBarView != null) {
                        statusBarView = systemStatusBarView;
                    }
                }
                if (statusBarView != null) {
                    statusBarView.setBackgroundResource(resId);
                }
                getWindow().getDecorView().removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * Re-applies the current value of getStatusBarBackgroundResId; call this after a subclass
     * changes what that hook returns.
     */
    public void updateStatusBarViewBackgroundResource() {
        if (getStatusBarBackgroundResId() != 0) {
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (statusBarView == null) {
                        View systemStatusBarView = getWindow().findViewById(getResources().getIdentifier("statusBarBackground", "id", "android"));
                        if (systemStatusBarView != null) {
                            statusBarView = systemStatusBarView;
                        }
                    }
                    if (statusBarView != null) {
                        statusBarView.setBackgroundResource(getStatusBarBackgroundResId());
                    }
                    getWindow().getDecorView().removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    @TargetApi(19)
    public static void makeStatusBarTransparent(Activity activity) {
        // On Lollipop and up the window ends with the translucent flag set and a transparent
        // status bar colour; older levels get only the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Touches only direct ViewGroup children of the content frame; passing false lets them draw
     * under the status bar instead of being padded below it.
     */
    public static void setContentFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        int childCount = contentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = contentView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(fitSystemWindows);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    /**
     * 获取布局文件ID
     */
    public abstract int getLayoutId();

    /**
     * Hook returning a colour; 0 means no colour is applied.
     */
    public int getStatusBarColor() {
        return 0;
    }

    /**
     * Hook returning a drawable resource for the status bar; 0 means none, and non-zero takes
     * precedence over getStatusBarColor.
     */
    public int getStatusBarBackgroundResId() {
        return 0;
    }
}
