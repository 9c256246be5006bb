package com.ad.vendor;

public interface SessionFactory<Session> {
    int INVALID_TYPE = -1;

    int TYPE_VIDEO_DEFAULT = 0;
    int TYPE_VIDEO_REWARD = 1;

    int TYPE_SPLASH = 10;

    // 原生feed
    int TYPE_FEED = 20;
    // 视频feed
    int TYPE_FEED_VIDEO = 21;
    // 样式自渲染
    int TYPE_NATIVE = 30;


    int TYPE_BANNER = 50;   // 原生banner
    int TYPE_WEB_BANNER = 51;   // H5 banner
    int TYPE_WEB_FEED = 52;   // H5 feed
    int TYPE_WEB_NATIVE = 53;   // H5 样式模版

    /**
     * Returns a session for one of the TYPE_ constants above, or null when the type is not
     * supported.
     */
    Session createSession(int sessionType);
}
