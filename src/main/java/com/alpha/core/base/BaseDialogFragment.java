/*
 * Provides a base for dialog fragments that inflates the getLayoutId layout into a dialog with no
 * title and offers window layout presets. onCreate computes the width and height once. Each preset
 * writes gravity, size, animation and a transparent background into the dialog window's
 * attributes, so subclasses call them from onStart, after the window exists. show swallows
 * exceptions, so a show at a bad moment fails without any sign to the caller.
 */
package com.alpha.core.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bravoza.core.base.R;

/**
 * <p>
 * 描述：弹出对话框
 * </p>
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Filled by calculateWidth in onCreate and used by the two centre presets; height is always
     * wrap content.
     */
    public int height;
    public int width;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calculateWidth();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the window gets content, which is why it is done here,
        // straight after the dialog is built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * 获取布局文件ID
     */
    public abstract int getLayoutId();

    public void setDefaultBottomLayout() {
        setBottomLayout(0);
    }

    /**
     * Passing 0 keeps the window's current animation and only sets bottom gravity, full width and
     * wrap-content height.
     */
    public void setBottomLayout(int animationId) {
        if (getDialog() != null) {
            Window w = getDialog().getWindow();
            WindowManager.LayoutParams params = w.getAttributes();
            if (animationId != 0) {
                params.windowAnimations = animationId; //设置对话框显示与消失动画
            }
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            w.setBackgroundDrawableResource(android.R.color.transparent);
            w.setAttributes(params);
        }

    }

    /**
     * Needs a dialog that already exists, since getDialog() is used without a check; for example,
     * a 360 px wide screen gives a 252 by 144 px window.
     */
    public void applyProportionalLayout() {
        int screenWidth = BaseUtils.getScreenWidth(getActivity());

        Window w = getDialog().getWindow();
        WindowManager.LayoutParams params = w.getAttributes();
        params.windowAnimations = R.style.Base_Dialog_Animation; //设置对话框显示与消失动画
        params.gravity = Gravity.CENTER;
        params.width = (int) (screenWidth * 0.7); //设置对话框的宽度为屏幕宽度0.70倍
        params.height = (int) (screenWidth * 0.4); //设置对话框的高度为屏幕宽度0.4倍
        w.setBackgroundDrawableResource(android.R.color.transparent);
        w.setAttributes(params);
    }

    public void applyCenterAnimation() {
        if (getDialog() != null) {
            Window w = getDialog().getWindow();
            WindowManager.LayoutParams params = w.getAttributes();
            params.windowAnimations = R.style.Base_Dialog_Animation; //设置对话框显示与消失动画
            params.gravity = Gravity.CENTER;
            params.width = width;
            params.height = height;
            w.setBackgroundDrawableResource(android.R.color.transparent);
            w.setAttributes(params);
        }
    }

    public void applyCenterLayout() {
        if (getDialog() != null) {
            Window w = getDialog().getWindow();
            WindowManager.LayoutParams params = w.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = width;
            params.height = height;
            w.setBackgroundDrawableResource(android.R.color.transparent);
            w.setAttributes(params);
        }
    }

    /**
     * Also needs an existing dialog; it makes the window fill the screen and draw behind the
     * status bar on Lollipop and up.
     */
    public void applyWindowLayout(boolean transparent, boolean applyAnimation) {
        Window w = getDialog().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        WindowManager.LayoutParams params = w.getAttributes();
        if (applyAnimation) {
            params.windowAnimations = R.style.Base_Dialog_Animation; //设置对话框显示与消失动画
        }
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        if (transparent) {
            w.setBackgroundDrawableResource(android.R.color.transparent);
        }
        w.setAttributes(params);
    }

    /**
     * Width is the screen width minus 72/375 of it in integer arithmetic: 375 px gives 303, and
     * 1080 px gives 1080 - 207 = 873.
     */
    public void calculateWidth() {
        width = ViewGroup.LayoutParams.WRAP_CONTENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int screenWidth = BaseUtils.getScreenWidth(getActivity());
        width = screenWidth - ((screenWidth * 72) / 375);
    }

    public void setFullScreen() {
        applyWindowLayout(true, false);
    }

    /**
     * Exceptions from the fragment transaction, such as one raised after state has been saved, are
     * printed and not rethrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
