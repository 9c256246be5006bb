/*
 * Floating back button that inflates layout_deeplink_backview and shows a label and back_url
 * supplied by its owner. It turns touches into either a vertical drag or a tap. A tap is a down/up
 * pair shorter than CLICK_TIMEOUT_MS and goes to OnBackClickListener with the stored URL. A longer
 * press is treated as a drag, and its final position is saved into margin layout parameters.
 */
package com.common.deeplink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeepLinkBackView extends FrameLayout {

    public TextView backText;
    // Touch里Down和Up的时间间隔如果超过CLICK_TIMEOUT_MS，则不算一次合格的click
    public static final int CLICK_TIMEOUT_MS = 200;
    public String backUrl;
    // touch down的Y位置
    public int touchDownY;
    // touch down的时间戳
    public long touchDownTime;
    // touch点击监听
    public OnBackClickListener backClickListener;

    public DeepLinkBackView(@NonNull Context context) {
        this(context, null);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_deeplink_backview, null, false);
        backText = view.findViewById(R.id.tv_back);
        this.addView(view);

    }

    /**
     * An empty or null name is ignored, so the label keeps the text from the layout.
     */
    public void setBackName(String name) {
        if (backText != null && !TextUtils.isEmpty(name)) {
            backText.setText(name);
        }
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public DeepLinkBackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the child view and backText exist before any setter runs.
     */
    public DeepLinkBackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Y is relative to this view, so after each MOVE relayout the finger's offset from the top
        // stays near touchDownY; e.g. down at 40 and a move to 55 shifts the view 15 px down,
        // after which the same finger reads about 40 again.
        final int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录点击时间戳，点击时y坐标
                touchDownTime = System.currentTimeMillis();
                touchDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动时同步移动view的坐标，这里只处理上下移动
                final int deltaY = y - touchDownY;
                int top = getTop() + deltaY;
                int bottom = getBottom() + deltaY;
                layout(getLeft(), top, getRight(), bottom);
                break;
            // Only elapsed time separates a tap from a drag, so a flick shorter than 200 ms counts
            // as a tap and the view is not pinned; taps are dropped when back_url or the listener
            // is unset.
            case MotionEvent.ACTION_UP:
                // 这里先拿Up和Down事件的时间差来简单粗暴的判断一次点击事件
                if (System.currentTimeMillis() - touchDownTime < CLICK_TIMEOUT_MS) {
                    // 把点击事件暴露给外部
                    if (!TextUtils.isEmpty(backUrl) && backClickListener != null) {
                        backClickListener.onBackClick(backUrl);
                    }
                } else {
                    // 仅仅处理适配具有MarginLayoutParams属性的父类
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    // A position set by layout() alone is undone by the parent's next layout pass,
                    // so the dragged left and top are copied into the margins, with right and
                    // bottom set to 0; other parameter types keep no record of the drag.
                    if (lp instanceof MarginLayoutParams) {
                        MarginLayoutParams mlp = (MarginLayoutParams) lp;
                        mlp.leftMargin = getLeft();
                        mlp.topMargin = getTop();
                        mlp.setMargins(getLeft(), getTop(), 0, 0);
                        setLayoutParams(mlp);
                    }
                }
                break;
        }
        // Consuming every event, DOWN included, is what makes the later MOVE and UP events reach
        // this view.
        return true;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backClickListener = listener;
    }

    public interface OnBackClickListener {
        void onBackClick(String backUrl);
    }
}
