/*
 * FrameLayout that hosts GDT express ad views, caps its own measured height, and defers destroying
 * recycled ad views until no container is attached. Instances join a shared static set when
 * attached and leave it when detached. recycleChildView moves an express view into a shared
 * pending list instead of destroying it. Pending views are destroyed when the last attached
 * container detaches, or by a main-looper handler that checks every 10 seconds.
 */
package com.ad.vendor.gdt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.base.common.tools.system.AndroidUtil;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GdtAdViewContainer extends FrameLayout {

    /**
     * Starts at 720 px; the constructors that take attributes replace it with the screen width.
     */
    public int maxHeight = 720;
    /**
     * A plain HashSet with no locking, so it depends on attach, detach and the handler all running
     * on the main thread.
     */
    public static Set<GdtAdViewContainer> attachedContainers;

    public static ArrayList<NativeExpressADView> pendingAdViews;

    public static Handler cleanupHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(getAttachedContainers().size() == 0) {
                releaseViews();
            }

            // Reschedules itself after every run, so the 10 s check continues for as long as the
            // process lives once the class is loaded.
            cleanupHandler.sendEmptyMessageDelayed(0, 10L * 1000L);
        }
    };

    // 10秒钟做扫描
    // 1、如果容器都removeFromWindow则删除所有view
    // 2、Container attachToWindow时, Add操作
    static {
        // The first check is queued before the collections are created, but it fires only after 10
        // s on the main looper.
        cleanupHandler.sendEmptyMessageDelayed(0, 10L * 1000L);

        attachedContainers = new HashSet<>();
        pendingAdViews = new ArrayList<>();

    }

    public static Set getAttachedContainers() {
        return attachedContainers;
    }

    public static void releaseViews() {
        destroyPendingViews();
    }

    public static void destroyPendingViews() {
        for (NativeExpressADView view : pendingAdViews) {
            view.destroy();
        }
        pendingAdViews.clear();
    }

    /**
     * Skips initMaxHeight, so maxHeight stays 720.
     */
    public GdtAdViewContainer(@NonNull Context context) {
        super(context);

    }

    public GdtAdViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMaxHeight();
    }

    public GdtAdViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMaxHeight();
    }

    @RequiresApi(api = 21)
    public GdtAdViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initMaxHeight();
    }

    /**
     * For example, a 1080 px wide screen caps the height at 1080. The container is tracked only
     * once attached.
     */
    private void initMaxHeight() {
        maxHeight = AndroidUtil.getScreenWidth(getContext());
    }

    /**
     * Keeps only the first child, and only if it is a NativeExpressADView; other children are
     * removed without being destroyed. The kept view waits in pendingAdViews for the next cleanup.
     */
    public void recycleChildView() {


        if(getChildCount() > 0) {
            View view = getChildAt(0);
            if(view != null && view instanceof NativeExpressADView) {
                pendingAdViews.add((NativeExpressADView) view);
            }
        }

        removeAllViews();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedContainers.add(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedContainers.remove(this);
        // Destroys pending views as soon as the last container leaves the window, without waiting
        // for the timer.
        if(attachedContainers.size() == 0) {
            destroyPendingViews();
        }
    }

    /**
     * Measures normally, then clamps the height. With maxHeight 1080, a child asking for 1400 px
     * leaves the container measured 1080 high; width and smaller heights pass through unchanged.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getMode(heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int myHeight = getMeasuredHeight();

        if (myHeight > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }

    }
}
