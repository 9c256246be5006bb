/*
 * Stand-in for the Pangle (Toutiao) ad SDK (com.bytedance.sdk.openadsdk, served by no registry): reads the advertised app (name, package, url) from an ad's record. An ad without one
 * gives an empty map.
 */
package com.bytedance.sdk.openadsdk.core.video.rewardvideo;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ReflectAdUtils {

    public static HashMap<String, String> reflectRewardVideo(TTRewardVideoAd ad) {
        return appInfo(ad);
    }

    public static HashMap<String, String> reflectNativeAd(TTNativeAd ad) {
        return appInfo(ad);
    }

    public static HashMap<String, String> reflectInteractionAd(TTInteractionAd ad) {
        return appInfo(ad);
    }

    public static HashMap<String, String> reflectNativeExpressAd(TTNativeExpressAd ad) {
        return appInfo(ad);
    }

    public static HashMap<String, String> reflectDrawFeedAd(TTDrawFeedAd ad) {
        return appInfo(ad);
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, String> appInfo(Object ad) {
        HashMap<String, String> info = new HashMap<>();
        try {
            Field record = ad.getClass().getDeclaredField("appInfo");
            record.setAccessible(true);
            info.putAll((Map<String, String>) record.get(ad));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not an ad with a record: no info
        }
        return info;
    }
}
