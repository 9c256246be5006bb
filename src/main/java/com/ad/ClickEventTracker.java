package com.ad;

/**
 * Fills the touch macros of a click tracker url with where the ad was touched.
 */
public class ClickEventTracker {

    public static class ClickEvent {
        public int downX;
        public int downY;
        public int upX;
        public int upY;

        public static String fillTemplate(String url, ClickEvent event) {
            if (url == null || event == null) {
                return url;
            }
            return url.replace("__DOWN_X__", String.valueOf(event.downX))
                    .replace("__DOWN_Y__", String.valueOf(event.downY))
                    .replace("__UP_X__", String.valueOf(event.upX))
                    .replace("__UP_Y__", String.valueOf(event.upY));
        }
    }
}
