/*
 * Defines the ad, ad-log and splash endpoints, each split by UrlPair.parse into a base URL and a
 * final path segment for the HTTP layer. It also holds the preference keys for the DSP filters
 * that AdNetworkResp reads.
 */
package com.ad.network;

import android.net.Uri;
import android.text.TextUtils;

public class Urls {

    public static final UrlPair testRecomUrl = UrlPair.parse("http://testssp.ads.example/ssp/recom");
    public static final UrlPair recomUrl = UrlPair.parse("http://ssp.ads.example/ssp/recom");
    public static final UrlPair adlogQueryUrl = UrlPair.parse(
            "http://static.adlog.ads.example/adlog/query");
    /**
     * 开屏
     */
    public static final UrlPair splashUrl = UrlPair.parse("http://news.splash.example/splash/get");
    public static final UrlPair splashIpUrl = UrlPair.parse("http://news.splash.example/splash/ip/get");


    public static class Constant {

        public static final String includeDspKey = "includeDsp";
        public static final String excludeDspKey = "excludeDsp";
    }

    public static class UrlPair {

        public String url;
        public String baseUrl;
        public String path;

        public static UrlPair parse(String url) {
            UrlPair urlPair = new UrlPair();
            // Splits just after the last slash. For a URL ending in "/ssp/recom", baseUrl keeps
            // everything through "/ssp/" and path is "recom", while a trailing slash gives an
            // empty path. With no slash at all, index is 0, so baseUrl starts out empty and the
            // host check below takes over.
            int index = url.lastIndexOf("/") + 1;
            urlPair.baseUrl = url.substring(0, index);
            urlPair.path = url.substring(index);
            urlPair.url = url;

            // Without a host in the base part, use the whole url as base url
            Uri uri = Uri.parse(urlPair.baseUrl);
            if (uri == null || TextUtils.isEmpty(uri.getHost())) {
                urlPair.baseUrl = url;
                urlPair.path = "";
            }
            return urlPair;
        }
    }
}
