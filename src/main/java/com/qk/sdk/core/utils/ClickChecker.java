package com.qk.sdk.core.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Debounces clicks: a second click on the same view, or a second request from the same activity,
 * within INTERVAL ms of the last accepted one is refused.
 */
public class ClickChecker {

    public static final long INTERVAL = 500;

    private static final Map<Object, Long> lastClicks = new WeakHashMap<>();

    public static boolean canClick(Activity activity) {
        return activity != null && !activity.isFinishing() && accept(activity);
    }

    public static boolean isValidClick(View view) {
        return view != null && accept(view);
    }

    private static synchronized boolean accept(Object target) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(target);
        if (last != null && now - last < INTERVAL) {
            return false;
        }
        lastClicks.put(target, now);
        return true;
    }
}
