/*
 * Does the same lookup as the native parser, but for a reward video ad. The path runs through keys
 * "c" then "a", and the first try uses entry "g". No title is taken from the ad, so the title
 * stays unset unless fillFromExt succeeds.
 */
package com.ad.vendor.gdt.parser;

import android.support.annotation.NonNull;

import com.ad.model.bean.ad.AdSdkInfo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class GdtVideoParser extends GdtBaseParser {

    public final RewardVideoAD ad;

    public GdtVideoParser(RewardVideoAD ad) {
        this.ad = ad;
    }

    private boolean parseRecord(AdSdkInfo adSdkInfo, Object value) {
        Object extSource = getValue(value, "R");
        if (extSource == null) return false;
        Object pkgSource = getValue(value, "M");
        if (pkgSource != null) {
            adSdkInfo.setPkg(toSafeString(pkgSource));
        }
        return fillFromExt(adSdkInfo, extSource);
    }

    private boolean parseSection(AdSdkInfo adSdkInfo, Object value) {
        Object extSource = getValue(value, "g");
        return fillFromExt(adSdkInfo, extSource);
    }

    @NonNull
    @Override
    public AdSdkInfo getAdSdkInfo() {
        AdSdkInfo adSdkInfo = new AdSdkInfo();
        Object adHolder = getValue(ad, "c");
        // A missing holder gives an empty AdSdkInfo rather than null, keeping the @NonNull
        // contract.
        if (adHolder == null) return adSdkInfo;
        Object adInfo = getValue(adHolder, "a");
        if (adInfo != null) {
            if (!parseSection(adSdkInfo, adInfo))
                parseRecord(adSdkInfo, adInfo);
        }
        return adSdkInfo;
    }

}
