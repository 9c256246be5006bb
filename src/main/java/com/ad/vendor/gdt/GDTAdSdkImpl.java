/*
 * Acts as the GDT session factory and holds the per-loader state. loadSession resolves the
 * position id, preferring one named in the request extras over the configured unit id, and writes
 * that choice back into the extras. It then has BoSdkAdTypeCalculator pick a numeric type, builds
 * the matching session through createSession, and starts the load with the vendor app id. The last
 * session created is kept in session, and showRewardVideo plays only when that session is a video
 * session.
 */
package com.ad.vendor.gdt;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.vendor.BoSdkAdTypeCalculator;
import com.ad.vendor.SdkAdSession;
import com.ad.vendor.SdkVideoAdSession;
import com.ad.vendor.SessionFactory;
import com.dorvabex.core.R;
import com.base.config.multiapps.params.StatsParams;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * 广点通封装
 */

public class GDTAdSdkImpl implements SessionFactory<SdkAdSession> {
    public static final String TAG = "SDKAdLoader_GDT";

    public String appId = "";

    public SDKAdLoader loader;
    public Context context;

    /**
     * Overwritten by each loadSession call, so showRewardVideo acts on the most recently loaded
     * request only.
     */
    public SdkAdSession session;
    public RewardVideoAD rewardVideoAd;
    public RewardVideoAD currentRewardVideoAd;
    public NotificationManager notificationManager;
    public StatsParams statsParams;

    public GDTAdSdkImpl(Context context, SDKAdLoader loader) {
        this.context = context;
        this.loader = loader;
        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Compares by identity. It is true only when both fields hold the very same object, and false
     * while currentRewardVideoAd is null.
     */
    public boolean isSameRewardVideo() {
        return currentRewardVideoAd != null && currentRewardVideoAd == rewardVideoAd;
    }

    private boolean isNativeRequest(SDKAdLoader.SdkAdRequetExtras adRequestExtras) {
        return adRequestExtras != null && "NATIVE".equalsIgnoreCase(adRequestExtras.sdkStyle);
    }

    @Override
    public SdkAdSession createSession(int sdkAdType) {
        SdkAdSession session;
        switch (sdkAdType) {
            case 0:
                session = new GdtVideoSession(this);
                break;
            case 10:
                session = new GdtSplashSession(this);
                break;
            case 20:
                session = new GdtNativeSession(this);
                break;
            case 52:
                session = new GdtBannerSession(this);
                break;
            default:
                session = new GdtFeedsSession(this);
                break;
        }
        return session;
    }

    public void loadSession(SDKAdLoader.SdkAdRequestWrapper adRequestWrapper) {
        if (adRequestWrapper != null) {
            // If the extras name a position, that id wins over the configured unit id. Otherwise
            // the unit id is used and, when extras exist, stored back into them.
            String positionId = getAdUnitId(adRequestWrapper.requestType);
            if (adRequestWrapper.extras != null && !TextUtils.isEmpty(adRequestWrapper.extras.adPositionId)) {
                positionId = adRequestWrapper.extras.adPositionId;
            }
            if (adRequestWrapper.extras != null) {
                adRequestWrapper.extras.adPositionId = positionId;
            }

            // A null adRequestWrapper is ignored entirely; a null extras still loads, using the
            // unit id.
            String vendorAppId = BoAdManager.getVendorConfig(AdSdkVendor.GDT).getAppId();
            session = createSession(BoSdkAdTypeCalculator.getInstance().calculate(adRequestWrapper.extras, adRequestWrapper.requestType));
            if (session != null) {
                session.loadAd(adRequestWrapper, vendorAppId, positionId);
            }
        }

    }


    public void showRewardVideo(FragmentActivity activity, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        if (session instanceof SdkVideoAdSession) {
            ((SdkVideoAdSession) session).playRewardVideo(activity, 0, wrapper);
        }
    }

    /**
     * Drops only rewardVideoAd and keeps currentRewardVideoAd, so isSameRewardVideo stays false
     * until both fields hold one object again.
     */
    public void clearRewardVideo() {
        rewardVideoAd = null;
    }


    /**
     * The id a request type's ads are known by when the request named no position: its unit id.
     */
    public String constrcuctCacheId(RequestType requestType) {
        return getAdUnitId(requestType);
    }

    public String getAdUnitId(RequestType requestType) {
        return BoAdManager.getVendorConfig(AdSdkVendor.GDT).getAdUnitId(requestType);
    }

    /**
     * Ignores width and type: every banner gets the same height from the gdt_up_banner_height
     * resource.
     */
    public int getBannerHeight(int width, RequestType type) {
        return context.getResources().getDimensionPixelSize(R.dimen.gdt_up_banner_height);
    }

    public void setStatsParams(StatsParams params) {
        statsParams = params;
    }

}
