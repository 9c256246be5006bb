/*
 * Acts as the BORING_API vendor entry point. loadAd picks a session type from the request, builds
 * a session through createSession, keeps it in a field and starts its request. playVideo later
 * forwards to that same session when it is a video session. The public ad fields are written by
 * the video session and read back when playing, when checking completion, or through the getters.
 * reset clears the ad fields but leaves requestId, requestTag and the session.
 */
package com.ad.vendor.bo;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.vendor.AdSession;
import com.ad.vendor.BoSdkAdTypeCalculator;
import com.ad.vendor.SessionFactory;
import com.ad.vendor.VideoAdSession;
import com.ad.video.RewardVideoActivity;
import com.base.config.multiapps.params.StatsParams;

import java.util.List;

public class BoringAdSdkImpl implements SessionFactory<AdSession> {
    public static final String VENDOR_ID = "001050000002";

    public StatsParams statsParams;

    public AdSession session;

    public static String appKey = "YOUR_APP_KEY";
    public AdData adData;

    public AdDataResult<List<AdData>> adDataResult;

    public AdData completedAdData;

    public String requestId = "";
    public String requestTag = "";

    /**
     * Neither argument is stored.
     */
    public BoringAdSdkImpl(Context context, SDKAdLoader sdkAdLoader) {
    }

    public AdDataResult<List<AdData>> getAdDataResult() {
        return adDataResult;
    }

    public AdData getAdData() {
        return adData;
    }

    /**
     * True only when an ad has been opened for playback and RewardVideoActivity's last completed
     * video has the same non-empty ad id.
     */
    public boolean isCurrentVideoComplete() {
        if (completedAdData == null)
            return false;
        if (RewardVideoActivity.sVideoCompleteData != null && !TextUtils.isEmpty(RewardVideoActivity.sVideoCompleteData.getAdId())) {
            if (TextUtils.equals(RewardVideoActivity.sVideoCompleteData.getAdId(), completedAdData.getAdId())) {
                return true;
            }
        }
        return false;
    }


    public void setStatsParams(StatsParams statsParams) {
        this.statsParams = statsParams;
    }


    @Override
    public AdSession createSession(int sessionType) {
        // Both video types share one session class and type 51 gives a web banner; any other type,
        // such as 20, returns null, which loadAd reports as no ad.
        switch (sessionType) {
            case TYPE_VIDEO_REWARD:
            case TYPE_VIDEO_DEFAULT:
                return new BoVideoSession(this);

            case TYPE_WEB_BANNER:
                return new BoWebBannerSession();

            default:
                return null;
        }
    }

    public void loadAd(SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        if (requestWrapper == null) {
            return;
        }

        int sessionType = BoSdkAdTypeCalculator.getInstance().calculateSessionType(requestWrapper.extras, requestWrapper.requestType);
        // Each load replaces the stored session, so playVideo acts on the most recent one.
        session = createSession(sessionType);

        if (session != null) {
            session.requestAd(requestWrapper);
        } else {
            requestWrapper.onNoAd(requestWrapper, "can't find target type");
        }

    }

    public void playVideo(FragmentActivity activity, int position, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        if (session instanceof VideoAdSession) {
            ((VideoAdSession) session).playRewardVideo(activity, position, requestWrapper);
        }
    }

    public void reset() {
        adData=null;
        adDataResult=null;
        completedAdData=null;
    }

    /**
     * Returns 0 for every input.
     */
    public int getAdType(int sessionType, RequestType requestType){
        return 0;
    }
}
