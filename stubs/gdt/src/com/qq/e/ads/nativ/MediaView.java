/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): the view a self-render ad's video
 * is bound into (it may stand in a layout).
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
