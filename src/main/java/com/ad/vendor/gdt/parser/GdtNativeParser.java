/*
 * Builds an AdSdkInfo for a native ad. The title comes from the ad itself. A value reached through
 * getValue keys "a" then "c" is then handed to fillFromExt, first through its "S" entry and, if
 * that fails, through its "R" entry.
 */
package com.ad.vendor.gdt.parser;

import android.support.annotation.NonNull;

import com.ad.model.bean.ad.AdSdkInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class GdtNativeParser extends GdtBaseParser {

    public final NativeUnifiedADData ad;

    public GdtNativeParser(NativeUnifiedADData ad) {
        this.ad = ad;
    }

    /**
     * This is the fallback path, and it fails when there is no "R" entry. A package from "M" is
     * set first, but fillFromExt replaces it whenever it gets past its null checks.
     */
    private boolean parseRecord(AdSdkInfo adSdkInfo, Object value) {
        Object extSource = getValue(value, "R");
        if (extSource == null) return false;
        Object pkgSource = getValue(value, "M");
        if (pkgSource != null)
            adSdkInfo.setPkg(toSafeString(pkgSource));
        return fillFromExt(adSdkInfo, extSource);
    }

    private boolean parseSection(AdSdkInfo adSdkInfo, Object value) {
        Object extSource = getValue(value, "S");
        return fillFromExt(adSdkInfo, extSource);
    }

    @NonNull
    @Override
    public AdSdkInfo getAdSdkInfo() {
        AdSdkInfo adSdkInfo = new AdSdkInfo();
        adSdkInfo.setTitle(ad.getTitle());
        Object adHolder = getValue(ad, "a");
        if (adHolder != null) {
            Object adInfo = getValue(adHolder, "c");
            if (adInfo != null) {
                if (!parseSection(adSdkInfo, adInfo))
                    parseRecord(adSdkInfo, adInfo);
            }
        }
        return adSdkInfo;
    }

}
