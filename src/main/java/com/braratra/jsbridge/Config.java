/*
 * Holds a global bridge switch, the extra key for stats parameters, and server URLs that
 * UrlPair.parse splits once, at class load, into a base part and a file part.
 */
package com.braratra.jsbridge;

import android.net.Uri;
import android.text.TextUtils;

public class Config {
    public static boolean enabled;
    public static final String EXTRA_STATS_PARAMS = "EXTRA_STATS_PARAMS";

    public static class UrlPair {

        /**
         * 在最后一个"/"处把URL拆成baseUrl与fileName；baseUrl没有host时，baseUrl为整个URL，fileName为空
         */
        public String baseUrl;
        public String fileName;
        public String fullUrl;

        public static UrlPair parse(String url) {
            UrlPair urlPair = new UrlPair();
            final int index = url.lastIndexOf("/") + 1;
            urlPair.baseUrl = url.substring(0, index);
            urlPair.fileName = url.substring(index);

            urlPair.fullUrl = url;

            Uri uri = Uri.parse(urlPair.baseUrl);
            if (uri == null || TextUtils.isEmpty(uri.getHost())) {
                urlPair.baseUrl = url;
                urlPair.fileName = "";
            }
            return urlPair;
        }
    }

    public static final class SERVER_URLS{
        public static final UrlPair gameResourcesUrl = UrlPair.parse("http://micro.example/common-center/game/getGameResourcesUrl");
    }
}
