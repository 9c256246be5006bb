package com.base.common.tools.system;

import android.content.Context;

/**
 * View size conversions.
 */
public class ViewUtil {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }
}
