package com.ad;

import com.ad.vendor.tt.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Tells an express ad apart by the app it promotes.
 */
public class AdBlackListService {
    public static String getAppName(TTNativeExpressAd ad) {
        return ReflectUtils.buildAdSdkInfo(ad).getTitle();
    }
}
