package com.app.link;

/**
 * Where an ad leads: a deep link into an app (of package pkg), and the web page that stands in for
 * it.
 */
public class AppLink {
    public String deepLink;
    public String pkg;
    public String h5Url;

    public AppLink(String deepLink, String pkg, String h5Url) {
        this.deepLink = deepLink;
        this.pkg = pkg;
        this.h5Url = h5Url;
    }
}
