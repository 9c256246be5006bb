/*
 * Vendor configuration for the Toutiao SDK. init starts the SDK with the app id from getAppId,
 * then fills a map from request type names to slot ids, which getAdId reads. Subclasses must
 * override getAppId because the base version throws, and init calls it before fillAdIds. Fallback
 * ids and extras are always null.
 */
package com.ad.vendor.tt;

import android.app.Application;
import android.support.v4.util.ArrayMap;

import com.ad.AdVendor;
import com.ad.BoAdManager;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public abstract class TouTiaoAdVendor implements AdVendor {
    /**
     * Keyed by RequestType.toString(), so getAdId finds entries only for types put in fillAdIds.
     */
    public final ArrayMap<String, String> adIds = new ArrayMap<>(15);

    @Override
    public void init(Application app) {
        // Debug mode follows the global config here. The SDK is started before the ids are filled,
        // so if init throws, the map stays empty.
        TTAdSdk.init(app,
                new TTAdConfig.Builder()
                        .appId(getAppId())
                        .useTextureView(false)
                        .appName("DemoApp_android")
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(BoAdManager.getGlobalConfig().debugMode)
                        .directDownloadNetworkType(4, 3, 5)
                        .supportMultiProcess(true)
                        .build());
        fillAdIds();
    }

    @Override
    public final AdSdkVendor getVendorType() {
        return AdSdkVendor.TOUTIAO;
    }

    public void fillAdIds(){
        // Several request types share one slot id, and a repeated put for the same type would
        // replace the earlier value. Subclasses can override this method to put their own ids.
        adIds.put(RequestType.FEEDS_BIG.toString(),"YOUR_FEEDS_SLOT_ID");
        adIds.put(RequestType.FEEDS_SMALL.toString(),"YOUR_FEEDS_SLOT_ID");
        adIds.put(RequestType.DETAIL_BIG.toString(),"YOUR_DETAIL_BIG_SLOT_ID");
        adIds.put(RequestType.DETAIL_SMALL.toString(),"YOUR_DETAIL_SMALL_SLOT_ID");
        adIds.put(RequestType.DETAIL_UP_BANNER.toString(),"YOUR_DETAIL_UP_BANNER_SLOT_ID");
        adIds.put(RequestType.DETAIL_DOWN_BANNER.toString(),"YOUR_DETAIL_DOWN_BANNER_SLOT_ID");
        adIds.put(RequestType.SPLASH_SCREEN.toString(),"YOUR_SPLASH_SLOT_ID");
        adIds.put(RequestType.DETAIL_RELATIVE.toString(),"YOUR_DETAIL_RELATIVE_SLOT_ID");
        adIds.put(RequestType.REWARD_VIDEO.toString(),"YOUR_REWARD_VIDEO_SLOT_ID");
        adIds.put(RequestType.POP_REWARD_VIDEO_BACKGROUND.toString(),"YOUR_REWARD_VIDEO_SLOT_ID");
        adIds.put(RequestType.POP_REWARD_VIDEO_FORGROUND.toString(),"YOUR_REWARD_VIDEO_SLOT_ID");
        adIds.put(RequestType.POP_REWARD_VIDEO_UNLOCK.toString(),"YOUR_REWARD_VIDEO_SLOT_ID");
        adIds.put(RequestType.SCREEN_BANNER.toString(),"YOUR_SCREEN_BANNER_SLOT_ID");
        adIds.put(RequestType.POPWINDOW_DIALOG.toString(),"YOUR_POPWINDOW_SLOT_ID");
        adIds.put(RequestType.SCREEN_TOOLS_BANNER.toString(),"YOUR_SCREEN_BANNER_SLOT_ID");
        adIds.put(RequestType.TIME_RED_PACK.toString(),"YOUR_RED_PACK_SLOT_ID");
        adIds.put(RequestType.REWARD_VIDEO_DIALOG.toString(),"YOUR_RED_PACK_SLOT_ID");
        adIds.put(RequestType.SIGN_IN_DIALOG.toString(),"YOUR_RED_PACK_SLOT_ID");
    }

    @Override
    public final String getAdId(RequestType type) {
        // Returns null for any type not put in fillAdIds, and for every type before init has run.
        return adIds.get(type.toString());
    }

    @Override
    public String getAppId() {
        // Throws unless overridden, which makes init fail before the SDK starts.
        throw new IllegalStateException("this method must be implemented");
    }

    @Override
    public final String getFallbackId(RequestType type) {
        return null;
    }

    @Override
    public final String getExtra() {
        return null;
    }
}
