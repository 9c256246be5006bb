/*
 * TextView subclass whose onMeasure only delegates to TextView, so it measures and draws as a
 * plain TextView. It adds a public flag, mAutoSplitEnabled, which is true by default and set
 * through setIsAutoSplitEnabled.
 */
package com.base.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ExtendTextView extends TextView {
    public boolean mAutoSplitEnabled = true; // 控制是否开启文字分割功能，默认开启

    public ExtendTextView(Context context) {
        super(context);
    }

    public ExtendTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIsAutoSplitEnabled(boolean isAutoSplitEnabled) {
        this.mAutoSplitEnabled = isAutoSplitEnabled;
    }
}
