/*
 * Holds the settings of one ad SDK as public mutable fields with matching getters and setters; the
 * fields start as empty strings and false, and only the extra info is changed on read, by
 * URL-encoding it.
 */
package com.base.statistic.stats_own.bean;

import android.text.TextUtils;

import java.net.URLEncoder;

public class AdSdkInfo {

    public String sdkKey = "";
    public String sdkVersion = "";

    public boolean enabled = false;
    public String extraInfo = "";

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    /**
     * Non-empty text goes through the one-argument URLEncoder.encode, so "a b&c" comes back as
     * "a+b%26c"; empty text is returned as it is, and null stays null.
     */
    public String getEncodedExtraInfo() {
        if(!TextUtils.isEmpty(extraInfo)) {
            return URLEncoder.encode(extraInfo);
        }
        return extraInfo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
