package com.ad.model.bean;

import com.ad.model.bean.ad.boring.AdData;
import com.app.link.AppLink;

/**
 * An own ad's link: its app's deep link and package, its click url as the web page.
 */
public class AdDataConverter {
    public static AppLink toAppLink(AdData data) {
        if (data == null || data.getAppInfo() == null) {
            return null;
        }
        return new AppLink(data.getAppInfo().getDeeplink(), data.getAppInfo().getDeepLinkPkg(), data.getClickUrl());
    }
}
