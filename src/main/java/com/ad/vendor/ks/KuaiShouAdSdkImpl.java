/*
 * Creates and drives one SDK ad session per request. loadAd checks the request, asks
 * BoSdkAdTypeCalculator for a session id, builds the matching session through createSession and
 * starts its request. The latest session is kept in the session field. showRewardVideo plays that
 * session only if it is a video session, so it must follow a loadAd that produced one.
 */
package com.ad.vendor.ks;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.SDKAdLoader;
import com.ad.vendor.BoSdkAdTypeCalculator;
import com.ad.vendor.SdkAdSession;
import com.ad.vendor.SdkVideoAdSession;
import com.ad.vendor.SessionFactory;
import com.base.config.multiapps.params.StatsParams;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;

/**
 * 快手广告SDK
 */
public class KuaiShouAdSdkImpl implements SessionFactory<SdkAdSession> {

    /**
     * Log tag also used by KuaiShouAdSdkData.
     */
    public static final String TAG = "SDKAdLoader_KS";

    /**
     * Replaced on every accepted loadAd, after which the earlier session is no longer reachable
     * from here.
     */
    public SdkAdSession session;

    public SDKAdLoader adLoader;
    public Context context;
    public KsRewardVideoAd rewardVideoAd;
    public KsFullScreenVideoAd fullScreenVideoAd;
    public StatsParams statsParams;

    public boolean loaded = false;

    public KuaiShouAdSdkImpl(Context context, SDKAdLoader adLoader) {
        this.context = context;
        this.adLoader = adLoader;
    }

    public void showRewardVideo(FragmentActivity activity, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        SdkAdSession session = this.session;
        // Any other session kind, or no session at all, makes this call do nothing.
        if (session instanceof SdkVideoAdSession) {
            ((SdkVideoAdSession) session).playVideo(activity,0, requestWrapper);
        }
    }



    @Override
    public SdkAdSession createSession(int sessionId) {

        // Id 0 yields KsVideoSession, 1 yields KsFullScreenSession and any other value yields
        // KsFeedsSession, so this never returns null.
        switch (sessionId) {
            case 0:
                return new KsVideoSession(this);
            case 1:
                return new KsFullScreenSession(this);
            default:
                return new KsFeedsSession(this);
        }

    }

    public void loadAd(SDKAdLoader.SdkAdRequestWrapper adRequestWrapper) {
        // A request with no position id or no extras is dropped without any callback.
        if(adRequestWrapper == null || TextUtils.isEmpty(adRequestWrapper.getPositionId()) || adRequestWrapper.extras==null){
            return;
        }
        String slotId = adRequestWrapper.getPositionId();

        // 获取sessionId
        int sessionId = BoSdkAdTypeCalculator.getInstance().getSessionId(adRequestWrapper.extras, adRequestWrapper.requestType);
        session = createSession(sessionId);
        if(session!=null){
            if(TextUtils.isEmpty(slotId)){
                slotId = "";
            }
            session.requestAd(adRequestWrapper, "", slotId);
        }
    }


}
