/*
 * Pulls advertiser details out of Kuaishou ad objects by reflection and turns them into an
 * AdSdkInfo. toSdkInfo calls buildInfoMap, which accepts only reward video, full-screen video and
 * native ads and hands them to extractInfo. extractInfo reads fixed private field names into a
 * string map keyed by the KEY_ constants. When the global debug flag is set, toSdkInfo also starts
 * a thread that dumps the ad with AdInfoQueryTask.
 */
package com.ad.vendor.ks;

import android.text.TextUtils;

import com.ad.BoAdManager;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.vendor.info.AdDetailInfo;
import com.ad.vendor.info.AdInfoQueryTask;
import com.base.clog.Logger;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class KSSDKUtils {
    /**
     * These keys are shared by extractInfo and toSdkInfo. KEY_DEEP_LINK_URL is filled, but
     * toSdkInfo never reads it.
     */
    public final static String KEY_APP_NAME = "key_app_name";
    /**
     * 广告被点击拉起的app包名
     */
    public final static String KEY_PACKAGE_NAME = "key_package_name";
    public final static String KEY_DOWNLOAD_URL = "key_download_url";

    public final static String KEY_H5_URL = "key_h5_url";
    public final static String KEY_DEEP_LINK_URL = "key_deep_link_url";


    /**
     * Follows adData.b to an item. From item.adBaseInfo it reads app name and package, and from
     * item.adConversionInfo the download, h5 and deep link URLs. It returns the same map it was
     * given. getDeclaredField throws NoSuchFieldException when a name is absent, so the caller
     * keeps whatever was put before the throw.
     */
    public static Map<String, String> extractInfo(Object adData, Map<String, String> map) throws NoSuchFieldException, IllegalAccessException {
        Class clazz = adData.getClass();
        if (clazz == null){
            return map;
        }

        // The chain depends on these exact private field names. If any name differs,
        // getDeclaredField throws here or below.
        Field adMarketingItemV_AdInfo = clazz.getDeclaredField("b");
        if (adMarketingItemV_AdInfo == null){
            return map;
        }

        adMarketingItemV_AdInfo.setAccessible(true);
        Object item = adMarketingItemV_AdInfo.get(adData);
        if (item == null){
            return map;
        }

        Class itemClz = item.getClass();
        if (itemClz == null){
            return map;
        }

        Field sAdInfoImpl = item.getClass().getDeclaredField("adBaseInfo");
        if (sAdInfoImpl != null) {
            sAdInfoImpl.setAccessible(true);
            Object adBaseInfo = sAdInfoImpl.get(item);
            if (adBaseInfo != null) {
                clazz = adBaseInfo.getClass();
                if (clazz != null) {
                    Field appName = clazz.getDeclaredField("appName");
                    if (appName != null) {
                        String value = (String) appName.get(adBaseInfo);
                        // Values are stored even when null, so containsKey alone does not mean a
                        // usable value. toSdkInfo therefore also checks for emptiness.
                        map.put(KEY_APP_NAME, value);
                        Logger.logDebug("SDKAdLoader_KS", "appName=" + String.valueOf(value));
                    }
                    Field appPackageName = clazz.getDeclaredField("appPackageName");
                    if (appPackageName != null) {
                        String value = (String) appPackageName.get(adBaseInfo);
                        map.put(KEY_PACKAGE_NAME, value);
                        Logger.logDebug("SDKAdLoader_KS", "appPackageName=" + String.valueOf(value));
                    }
                }
            }
        }

        Field sAdConversionInfo = item.getClass().getDeclaredField("adConversionInfo");
        if (sAdConversionInfo != null) {
            sAdConversionInfo.setAccessible(true);
            Object adConversionInfo = sAdConversionInfo.get(item);
            // A null adConversionInfo returns early, with only the app name and package in the
            // map.
            if (adConversionInfo == null) {
                return map;
            }

            clazz = adConversionInfo.getClass();
            if (clazz == null) {
                return map;
            }

            Field appDownloadUrl = clazz.getDeclaredField("appDownloadUrl");
            if (appDownloadUrl != null) {
                appDownloadUrl.setAccessible(true);
                String value = (String) appDownloadUrl.get(adConversionInfo);
                map.put(KEY_DOWNLOAD_URL, value);
                Logger.logDebug("SDKAdLoader_KS", "appDownloadUrl=" + String.valueOf(value));
            }

            Field h5Url = clazz.getDeclaredField("h5Url");
            if (h5Url != null) {
                h5Url.setAccessible(true);
                String value = (String) h5Url.get(adConversionInfo);
                map.put(KEY_H5_URL, value);
                Logger.logDebug("SDKAdLoader_KS", "h5Url=" + String.valueOf(value));
            }

            Field deepLink = clazz.getDeclaredField("deeplinkUrl");
            if (deepLink != null) {
                deepLink.setAccessible(true);
                String value = (String) deepLink.get(adConversionInfo);
                map.put(KEY_DEEP_LINK_URL, value);
                Logger.logDebug("SDKAdLoader_KS", "deepLinkUrl=" + String.valueOf(value));
            }
        }
        return map;
    }

    /**
     * 激励视频、插屏广告、原生流广告
     */
    public static Map<String, String> buildInfoMap(Object ksAdDataObj) {
        // Returns an empty map for null input or any other ad type. When a field lookup throws,
        // the map is returned partly filled. NoSuchFieldException and IllegalAccessException are
        // printed, not rethrown.
        HashMap<String, String> adInfoMap = new HashMap<>();
        if (null == ksAdDataObj){
            return adInfoMap;
        }

        try {
            if (ksAdDataObj instanceof KsRewardVideoAd){//激励视频
                extractInfo(ksAdDataObj, adInfoMap);
            }else if (ksAdDataObj instanceof KsFullScreenVideoAd){//插屏广告：全屏视频
                extractInfo(ksAdDataObj, adInfoMap);
            }else if (ksAdDataObj instanceof KsNativeAd){//feeds原生流广告
                extractInfo(ksAdDataObj, adInfoMap);
            }
        } catch (NoSuchFieldException e){
            e.printStackTrace();
        } catch (IllegalAccessException e){
            e.printStackTrace();
        }

        return adInfoMap;

    }

    /**
     * Returns an AdSdkInfo even when nothing is extracted. Its fields stay unset unless the app
     * name is non-empty.
     */
    public static AdSdkInfo toSdkInfo(Object o) {
        Map<String, String> map = KSSDKUtils.buildInfoMap(o);

        AdSdkInfo info = new AdSdkInfo();
        if (map != null && !map.isEmpty() && !TextUtils.isEmpty(map.get(KEY_APP_NAME))) {
            if (map.containsKey(KEY_APP_NAME)) {
                info.setTitle(map.get(KEY_APP_NAME));
            }
            if (map.containsKey(KEY_PACKAGE_NAME) && (!TextUtils.isEmpty(map.get(KEY_PACKAGE_NAME)))) {
                info.setPkg(map.get(KEY_PACKAGE_NAME));
            }

            // A non-empty download URL wins over the h5 URL and marks the info as a download. For
            // example, an empty download URL and a set h5 URL give the h5 URL with download false.
            if (map.containsKey(KEY_DOWNLOAD_URL) && (!TextUtils.isEmpty(map.get(KEY_DOWNLOAD_URL)))) {
                info.setUrl(map.get(KEY_DOWNLOAD_URL));
                info.setDownload(true);
            } else if (map.containsKey(KEY_H5_URL) && (!TextUtils.isEmpty(map.get(KEY_H5_URL)))) {
                info.setUrl(map.get(KEY_H5_URL));
                info.setDownload(false);
            }
        }

        // Each call in debug mode starts its own thread running AdInfoQueryTask with prefix "ks".
        // That task writes a file only when isInValidInfo returns true.
        if (BoAdManager.getGlobalConfig().debug) {
            Logger.logDebug("SDKAdLoader_KS", "kuaishou ad data pkg:" + info.getPkg());
            Logger.logDebug("SDKAdLoader_KS", "kuaishou ad data adTitle:" + info.getTitle());
            Logger.logDebug("SDKAdLoader_KS", "kuaishou ad data url:" + info.getUrl());
            AdDetailInfo adInfo = new AdDetailInfo("ks");
            adInfo.ad = o;
            adInfo.pkg = info.getPkg();
            adInfo.title = info.getTitle();
            adInfo.url = info.getUrl();
            Thread thread = new Thread(new AdInfoQueryTask(adInfo));
            thread.start();
        }

        return info;
    }
}
