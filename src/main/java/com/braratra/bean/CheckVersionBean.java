package com.braratra.bean;

/**
 * The game resources' latest version on the server, with its zip's url and md5.
 */
public class CheckVersionBean {
    private String version;
    private String url;
    private String md5;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
