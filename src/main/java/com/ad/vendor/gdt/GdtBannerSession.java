/*
 * Loads a GDT banner for one request. loadAd builds a BannerView only when the impl's context is
 * an Activity, sets a refresh interval of 30, and installs a listener before loading. A received
 * ad goes back to the request wrapper inside a GDTBannerADViewWrapper. Exposures and clicks are
 * recorded as statistics, and a click also schedules notification channel cleanup through
 * GDTAdSdkData. A missing ad is only logged, so the wrapper gets no callback in that case.
 */
package com.ad.vendor.gdt;

import android.app.Activity;
import android.content.Context;

import com.ad.SDKAdLoader;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.base.statistic.stats_own.AdStatistic;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public class GdtBannerSession implements SdkAdSession {
    public final GDTAdSdkImpl impl;

    public GdtBannerSession(GDTAdSdkImpl impl) {
        this.impl = impl;
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper wrapper, String appId, String positionId) {
        Context context = impl.context;
        // With a non-Activity context nothing is loaded and the wrapper never gets a callback.
        if (context instanceof Activity) {
            final BannerView banner = new BannerView((Activity) context, ADSize.BANNER, appId, positionId);
            int interval = 30;
            banner.setRefresh(interval);
            banner.setADListener(new AbstractBannerADListener() {
                @Override
                public void onNoAD(AdError error) {
                    Logger.logInfo(GDTAdSdkImpl.TAG, "BannerNoAD，eCode=" + error.getErrorCode() + "===msg=" + error.getErrorMsg());
                }

                @Override
                public void onADReceiv() {
                    Logger.logInfo(GDTAdSdkImpl.TAG, "ONBannerReceive");
                    wrapper.onAdLoaded(new GDTBannerADViewWrapper(banner), wrapper);
                }

                @Override
                public void onADExposure() {
                    new AdStatistic.Builder("adinview")
                            .setAdPosType(wrapper.requestType.value())
                            .setFrom("sdk_" + wrapper.vendor.name)
                            .setAdId(wrapper.requestId)
                            .setAdPosId(wrapper.getPositionId()).build().collect();
                }

                @Override
                public void onADClicked() {
                    new AdStatistic.Builder("adclick")
                            .setAdPosType(wrapper.requestType.value())
                            .setFrom("sdk_" + wrapper.vendor.name)
                            .setAdId(wrapper.requestId)
                            .setAdPosId(wrapper.getPositionId()).build().collect();

                    // Reaches the notification manager through getSessionImpl; the manager is null
                    // when the impl was built without a context, which deleteChannelDelayed
                    // accepts.
                    GDTAdSdkData.deleteChannelDelayed(getSessionImpl(GdtBannerSession.this).notificationManager);
                }
            });
            banner.loadAD();
        }
    }

    public static GDTAdSdkImpl getSessionImpl(GdtBannerSession session) {
        return session.impl;
    }
}
