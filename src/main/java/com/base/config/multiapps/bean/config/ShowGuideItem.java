/*
 * Holds a guide entry's URL, sort order and two string flags, autoShow and forceShow, which are
 * turned into booleans against a fallback string passed in by the caller.
 */
package com.base.config.multiapps.bean.config;

import android.text.TextUtils;

public class ShowGuideItem {
    public String autoShow;
    public String forceShow;
    public String guideUrl;
    public int order = 0;
    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public String getAutoShow() {
        return autoShow;
    }

    public String getForceShow() {
        return forceShow;
    }

    public void setForceShow(String forceShow) {
        this.forceShow = forceShow;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    /**
     * An explicit forceShow wins: any non-empty value gives true only if it equals "true" ignoring
     * case, so "no" gives false. Only when forceShow is null or empty does the fallback decide,
     * e.g. null with "TRUE" gives true.
     */
    public boolean isForceShow(String defaultVisible) {
        if (!TextUtils.isEmpty(forceShow)) {
            return "true".equalsIgnoreCase(forceShow);
        } else if (!TextUtils.isEmpty(defaultVisible) && "true".equalsIgnoreCase(defaultVisible)) {
            return true;
        }
        return false;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public void setAutoShow(String autoShow) {
        this.autoShow = autoShow;
    }

    /**
     * Same resolution as isForceShow, applied to autoShow.
     */
    public boolean isAutoShow(String defaultVisible) {
        if (!TextUtils.isEmpty(autoShow)) {
            return "true".equalsIgnoreCase(autoShow);
        } else if (!TextUtils.isEmpty(defaultVisible) && "true".equalsIgnoreCase(defaultVisible)) {
            return true;
        }
        return false;
    }
}
