/*
 * Copies app name, package and package URL into an AdSdkInfo by walking a nested nameValuePairs,
 * ext, nameValuePairs chain with getValue.
 */
package com.ad.vendor.gdt.parser;

import android.text.TextUtils;

import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.vendor.parser.BasicParser;

public abstract class GdtBaseParser extends BasicParser {

    /**
     * Returns false and leaves adSdkInfo untouched if ext, its nameValuePairs or that map's ext
     * entry is null. Otherwise it sets title, package and URL and returns true.
     */
    public boolean fillFromExt(AdSdkInfo adSdkInfo, Object ext) {
        if (ext == null) return false;
        Object nameValuePairs = getValue(ext, "nameValuePairs");
        if (nameValuePairs == null) return false;
        Object extValue = getValue(nameValuePairs, "ext");
        if (extValue == null) return false;
        Object extNameValuePairs = getValue(extValue, "nameValuePairs");
        adSdkInfo.setTitle(toSafeString(getValue(extNameValuePairs, "appname")));
        adSdkInfo.setPkg(toSafeString(getValue(extNameValuePairs, "packagename")));
        // The packagename value wins, and pkg_name is read only when packagename gives an empty
        // package.
        if (TextUtils.isEmpty(adSdkInfo.getPkg())) {
            adSdkInfo.setPkg(toSafeString(getValue(extNameValuePairs, "pkg_name")));
        }
        adSdkInfo.setUrl(toSafeString(getValue(extNameValuePairs, "pkgurl")));
        return true;
    }

}
