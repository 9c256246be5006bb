/*
 * Converts a GDT ad object into the app's AdSdkInfo, choosing a parser by the object's runtime
 * type. The two typed helpers each build a parser around the ad and return its result.
 * getAdSdkInfo dispatches between them and, in debug mode, also logs the parsed package, title and
 * url.
 */
package com.ad.vendor.gdt;

import android.support.annotation.NonNull;

import com.ad.BoAdManager;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.vendor.gdt.parser.GdtNativeParser;
import com.ad.vendor.gdt.parser.GdtVideoParser;
import com.ad.vendor.info.AdDetailInfo;
import com.base.clog.Logger;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class GdtSdkUtils {

    /**
     * Throws on any instantiation, so the class is reached only through its static methods.
     */
    public GdtSdkUtils() {
        throw new AssertionError("This class can not be instantiated!");
    }

    /**
     * NativeUnifiedADData goes to GdtNativeParser and RewardVideoAD goes to GdtVideoParser. Any
     * other type, including null, returns a freshly built empty AdSdkInfo.
     */
    public static AdSdkInfo getAdSdkInfo(Object data) {
        AdSdkInfo adSdkInfo = new AdSdkInfo();
        if (data instanceof NativeUnifiedADData) {
            adSdkInfo = getNativeAdSdkInfo((NativeUnifiedADData) data);
        } else if (data instanceof RewardVideoAD) {
            adSdkInfo = getRewardVideoAdSdkInfo((RewardVideoAD) data);
        }

        //如果是测试模式,那么才打印输出
        if (BoAdManager.getGlobalConfig().debugMode) {
            // Logging here happens only when debugMode is on; the returned info is the same either
            // way.
            Logger.debug("SDKAdLoader_GDT", "gdt ad data pkg:" + adSdkInfo.getPkg());
            Logger.debug("SDKAdLoader_GDT", "gdt ad data adTitle:" + adSdkInfo.getTitle());
            Logger.debug("SDKAdLoader_GDT", "gdt ad data url:" + adSdkInfo.getUrl());
            AdDetailInfo adDetailInfo = new AdDetailInfo("gdt");
            adDetailInfo.ad = data;
            adDetailInfo.pkg = adSdkInfo.getPkg();
            adDetailInfo.title = adSdkInfo.getTitle();
            adDetailInfo.url = adSdkInfo.getUrl();
        }

        return adSdkInfo;
    }

    @NonNull
    public static AdSdkInfo getNativeAdSdkInfo(NativeUnifiedADData data) {
        GdtNativeParser parser = new GdtNativeParser(data);
        return parser.getAdSdkInfo();
    }

    public static AdSdkInfo getRewardVideoAdSdkInfo(RewardVideoAD data) {
        GdtVideoParser parser = new GdtVideoParser(data);
        return parser.getAdSdkInfo();
    }
}
