/*
 * LinearLayout that behaves like its parent but logs, under the tag ExtendLinearLayout, every
 * measure, layout and draw pass, every animation set or clear, and every window detach. After each
 * measure, layout and draw pass it also logs the current Animation. On detach it logs every frame
 * of the calling stack before handing off to the parent.
 */
package com.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public class ExtendLinearLayout extends LinearLayout {
    public static final String TAG = "ExtendLinearLayout";
    public ExtendLinearLayout(Context context) {
        super(context);
    }

    public ExtendLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ExtendLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * getAnimation may return null, which the string concatenation logs as the text null.
     */
    private void printCurrentAnimation() {
        Log.d(TAG, "printCurrentAnimation " + getAnimation());
    }

    @Override
    public void clearAnimation() {
        Log.d(TAG, "clearAnimation");
        super.clearAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow");
        // A new Exception captures the stack at the moment of the detach call without being
        // thrown. Each frame is logged with its line number appended after the frame's own text.
        StackTraceElement[] elements = new Exception().getStackTrace();
        for (StackTraceElement element : elements) {
            Log.d(TAG, "onDetachedFromWindow " + element.toString() + element.getLineNumber());
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // In each pass override the parent's work runs first, so logging only records the state
        // and never changes how the view measures, lays out or draws.
        super.onDraw(canvas);
        Log.d(TAG, "onDraw");
        printCurrentAnimation();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.d(TAG, "onLayout");
        printCurrentAnimation();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure");
        printCurrentAnimation();
    }

    @Override
    public void setAnimation(Animation animation) {
        Log.d(TAG, "setAnimation animation = " + animation);
        super.setAnimation(animation);
    }
}
