/*
 * Turns a Toutiao ad object into an AdSdkInfo. The ad's interface type picks which ReflectAdUtils
 * call extracts a string map, and that map fills the title, package and url. The download flag
 * comes from the ad's interaction type.
 */
package com.ad.vendor.tt;

import com.ad.model.bean.ad.AdSdkInfo;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.core.video.rewardvideo.ReflectAdUtils;

import java.util.HashMap;

/**
 * Toutiao SDK 工具类
 */

public class ReflectUtils {
    /**
     * Throws on construction, so the class is used only through its static method.
     */
    public ReflectUtils() {
        throw new AssertionError("This class can not be instantiated!");
    }

    /**
     * Never returns null: a null ad, or one matching none of the five types, gets an AdSdkInfo
     * with no fields set. Checks run in order, so an object implementing several of these
     * interfaces is handled by the first match.
     */
    public static AdSdkInfo buildAdSdkInfo(Object ad) {
        AdSdkInfo info = new AdSdkInfo();
        HashMap<String, String> map = null;
        if(ad != null){
            if (ad instanceof TTRewardVideoAd) {
                TTRewardVideoAd rewardVideoAd = (TTRewardVideoAd) ad;
                // Download is true only when the interaction type equals 4; every other value sets
                // false.
                info.setDownload(rewardVideoAd.getInteractionType() == 4);
                map = ReflectAdUtils.reflectRewardVideo(rewardVideoAd);
            } else if (ad instanceof TTNativeAd) {
                TTNativeAd nativeAd = (TTNativeAd) ad;
                info.setDownload(nativeAd.getInteractionType() == 4);
                map = ReflectAdUtils.reflectNativeAd(nativeAd);
            } else if (ad instanceof TTInteractionAd) {
                TTInteractionAd interactionAd = (TTInteractionAd) ad;
                info.setDownload(interactionAd.getInteractionType() == 4);
                map = ReflectAdUtils.reflectInteractionAd(interactionAd);
            } else if (ad instanceof TTNativeExpressAd) {
                TTNativeExpressAd nativeExpressAd = (TTNativeExpressAd) ad;
                info.setDownload(nativeExpressAd.getInteractionType() == 4);
                map = ReflectAdUtils.reflectNativeExpressAd(nativeExpressAd);
            } else if (ad instanceof TTDrawFeedAd) {
                TTDrawFeedAd drawFeedAd = (TTDrawFeedAd) ad;
                info.setDownload(drawFeedAd.getInteractionType() == 4);
                map = ReflectAdUtils.reflectDrawFeedAd(drawFeedAd);
            }
        }


        // Each field is set only when its key is present, so a missing key leaves that field at
        // AdSdkInfo's default.
        if (map != null && !map.isEmpty()) {
            if (map.containsKey("key_app_name")) {
                info.setTitle(map.get("key_app_name"));
            }
            if (map.containsKey("key_package")) {
                info.setPkg(map.get("key_package"));
            }
            if (map.containsKey("key_url")) {
                info.setUrl(map.get("key_url"));
            }
        }

        return info;

    }

}
