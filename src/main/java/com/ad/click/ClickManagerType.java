/*
 * String constants naming the video and popup-window ad kinds.
 */
package com.ad.click;

public final class ClickManagerType {
    /**
     * 视频
     */
    public static final String TYPE_VIDEO = "VIDEO";
    /**
     * 插屏
     */
    public static final String TYPE_POPUP_WINDOW = "POPUP_WINDOW";
}
