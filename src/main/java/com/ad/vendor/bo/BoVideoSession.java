/*
 * Requests reward-video ads from the BORING_API vendor and later opens the loaded one. requestAd
 * takes a code id and scene from vendor config or request extras and calls the network. On success
 * it stores the first ad and the whole result in the shared BoringAdSdkImpl before signalling
 * onDataLoaded, and playRewardVideo then reads those fields back. A requestId copied into the
 * shared object at request time lets a late response be dropped once a newer request has replaced
 * it. Playback depends on requestAd having filled sdkImpl.adData first.
 */
package com.ad.vendor.bo;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.AdVendorConfig;
import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.FakeAdSdkData;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.model.bean.ad.boring.Tips;
import com.ad.model.source.SimpleHttpCallback;
import com.ad.network.AdNetworkResp;
import com.ad.router.AdRouter;
import com.ad.session.video.CacheVideoSession;
import com.ad.vendor.VideoAdSession;
import com.ad.view.dialog.RewardVideoPlayTipsDialog;
import com.base.clog.Logger;
import com.base.config.multiapps.Config;

import java.util.List;

public class BoVideoSession implements VideoAdSession {
    /**
     * Shared with the factory that created this session; the fields written here are what
     * playRewardVideo and any other holder of the same object read.
     */
    public final BoringAdSdkImpl sdkImpl;

    public BoVideoSession(BoringAdSdkImpl sdkImpl) {
        this.sdkImpl = sdkImpl;
    }

    @Override
    public void requestAd(final SDKAdLoader.SdkAdRequestWrapper request) {
        AdVendorConfig adVendorConfig = BoAdManager.getVendorConfig(AdSdkVendor.BORING_API);
        // Recording the id before the network call marks this as the newest request; a later
        // requestAd on the same sdkImpl overwrites it.
        sdkImpl.requestId = request.requestId;
        // The code id comes from config for the request's own type, but a non-empty
        // extras.adPositionId takes precedence.
        String adPositionId = adVendorConfig.getCodeId(request.requestType);
        if (request.extras != null && !TextUtils.isEmpty(request.extras.adPositionId)) {
            adPositionId = request.extras.adPositionId;
        }

        // With no code id, configured or given, the method returns without calling onDataLoaded
        // or onNoAd.
        if (TextUtils.isEmpty(adPositionId)) {
            return;
        }

        // Captured locally so the callback can compare it with sdkImpl.requestId when the response
        // arrives.
        final String requestId = sdkImpl.requestId;
        // The scene defaults to the REWARD_VIDEO slot id whatever the request type, and a
        // non-empty extras.scene overrides it.
        String scene = adVendorConfig.getSlotId(RequestType.REWARD_VIDEO);
        if (request.extras != null && !TextUtils.isEmpty(request.extras.scene)) {
            scene = request.extras.scene;
        }

        String clickState = request.extras.clickState;
        BoringRequestExtras boringRequestExtras = null;
        // The extras object is only sent when a click state exists; otherwise null goes to the
        // network call.
        if (!TextUtils.isEmpty(clickState)) {
            boringRequestExtras = new BoringRequestExtras();
            boringRequestExtras.clickState = clickState;
        }

        AdNetworkResp.requestBoringAdWithIds(adPositionId, scene, boringRequestExtras, new SimpleHttpCallback<AdDataResult<List<AdData>>>() {
            @Override
            public void onSuccess(AdDataResult<List<AdData>> result) {
                // Runs for any non-null result, even one with no ads, so the cache duration and
                // the global video countdown are updated before the empty check below.
                if (result!=null){

                    long nextts = result.getNextts();
                    Logger.logDebug("PopRewardVideoService", "requestBoringAd = nextts====" + nextts);
                    // Only an "auto" click state, in any letter case, sets the cache lifetime: a
                    // nextts of 30 gives 30000, while 0 or a negative value falls back to 60000.
                    if (!TextUtils.isEmpty(clickState)) {
                        if ("auto".equalsIgnoreCase(clickState)) {
                            if (nextts > 0) {
                                CacheVideoSession.cacheDuration = nextts * 1000;
                            }else {
                                CacheVideoSession.cacheDuration = 60*1000;
                            }
                        }
                    }
                    //视频广告倒计时显示setting
                    Config.videoCountdown = result.getCountdown();

                }

                // An empty result clears adData, so a later playRewardVideo does nothing, and
                // reports no ad; this path runs before the request-id check.
                if (result==null || result.getData() == null || result.getData().size()==0){
                    sdkImpl.adData = null;
                    request.onNoAd(request, "empty data");
                    return;
                }

                // Drops a response whose request was superseded: if another requestAd changed
                // sdkImpl.requestId in the meantime, nothing is stored and neither onDataLoaded
                // nor onNoAd is called.
                if (TextUtils.equals(getSdkImpl(BoVideoSession.this).requestId, requestId)) {
                    sdkImpl.adDataResult = result;
                    // Only the first ad of the list is kept, and its adPositionType is forced to
                    // reward video so later consumers treat it as such.
                    sdkImpl.adData = result.getData().get(0);
                    sdkImpl.requestTag = request.extras.extraInfo;
                    sdkImpl.adData.adPositionType = RequestType.REWARD_VIDEO.value();
                    // FakeAdSdkData carries only the request; the ad itself is reached through
                    // sdkImpl.
                    request.onDataLoaded(new FakeAdSdkData(request));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.logDebug("PopRewardVideoService", "requestBoringAd = onFail====");
                // On failure an "auto" click state resets the cache lifetime to the 60000 default
                // before onNoAd reports the message.
                if (!TextUtils.isEmpty(clickState)) {
                    if ("auto".equalsIgnoreCase(clickState)) {
                        CacheVideoSession.cacheDuration = 60 * 1000;
                    }
                }
                request.onNoAd(request, msg);
            }
        });
    }

    @Override
    public void playRewardVideo(final FragmentActivity activity, final int position, final SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        // Nothing happens unless requestAd stored an ad; the logging branches below only record
        // which extras were missing.
        if (sdkImpl.adData != null) {

            Logger.logError("PopRewardVideo", "onVideoComplete: playRewardVideo------");
            String rewardVideoType = "";
            boolean showTaskTips = false;
            String tipsUrl = "";
            String tipsType = "";
            if (requestWrapper != null) {
                Logger.logError("PopRewardVideo", "onVideoComplete: playRewardVideo-----requestWrapper!=null==");
                // The type and tips come from the ad passed in the wrapper's extras, not from
                // sdkImpl.adData; without that ad, rewardVideoType stays empty and the video is
                // not opened.
                if (requestWrapper.extras != null && requestWrapper.extras.adData != null) {
                    AdData ad = requestWrapper.extras.adData;
                    rewardVideoType = ad.getType();
                    Tips tips = requestWrapper.extras.adData.getTips();
                    if (tips != null) {
                        showTaskTips = true;
                        String adStyle = requestWrapper.extras.adData.getAdStyle();
                        // Ad style "3" uses the tips' apk link and any other style uses the h5
                        // link; an empty link turns the tips dialog off, so style 3 with no apk
                        // opens the video directly.
                        if ("3".equalsIgnoreCase(adStyle)) {
                            if (!TextUtils.isEmpty(tips.getApk())) {

                                tipsUrl = tips.getApk();
                                Logger.logInfo("playRewardVideo==api=apk==" + tips.getApk());
                                tipsType = "apk";
                            } else {

                                showTaskTips = false;

                            }

                        } else {
                            if (!TextUtils.isEmpty(tips.getH5())) {

                                tipsUrl = tips.getH5();
                                Logger.logInfo("playRewardVideo==api=h5==" + tips.getH5());
                                tipsType = "h5";
                            } else {

                                showTaskTips = false;

                            }
                        }
                    } else {
                        Logger.logError("PopRewardVideo", "onVideoComplete: playRewardVideo-----002");
                    }
                } else {
                    Logger.logError("PopRewardVideo", "onVideoComplete: playRewardVideo-----001");
                    if (requestWrapper.extras != null) {
                        if (requestWrapper.extras.adData != null) {
                            Logger.logError("PopRewardVideo", "onVideoComplete: playRewardVideo-----003");
                        } else {
                            Logger.logError("PopRewardVideo", "onVideoComplete: playRewardVideo-----004");
                        }

                    } else {
                        Logger.logError("PopRewardVideo", "onVideoComplete: playRewardVideo-----005");
                    }
                }
            } else {
                Logger.logError("PopRewardVideo", "onVideoComplete: playRewardVideo-----requestWrapper==null");
            }

            Logger.logError("PopRewardVideo", "onVideoComplete: playRewardVideo-----rewardVideoType-" + rewardVideoType);
            // Only an "api" type opens anything; any other type returns after logging.
            if ("api".equalsIgnoreCase(rewardVideoType)) {

                // Recorded before opening so isCurrentVideoComplete can later match it against the
                // completed video's ad id.
                sdkImpl.completedAdData = sdkImpl.adData;
                if (showTaskTips) {
                    Logger.logInfo("playRewardVideo====task tip dialog");
                    // The video opens only after the tips dialog is dismissed, so the ad, stats
                    // and tag are read from sdkImpl at that moment rather than now.
                    RewardVideoPlayTipsDialog.showPlayTips(activity, tipsUrl, "task", tipsType, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Exceptions from opening the video are printed and swallowed, so the
                            // caller gets no signal that it failed.
                            try {
                                AdRouter.openRewardVideo(activity, getSdkImpl(BoVideoSession.this).adData, getSdkImpl(BoVideoSession.this).statsParams,
                                        getSdkImpl(BoVideoSession.this).requestTag, position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    Logger.logInfo("playRewardVideo====task no tip dialog");
                    try {
                        AdRouter.openRewardVideo(activity, sdkImpl.adData, sdkImpl.statsParams, sdkImpl.requestTag, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

        } else {
            Logger.logError("PopRewardVideo", "onVideoComplete: playRewardVideo------null");
        }
    }


    /**
     * Static accessor the anonymous callbacks use to reach the shared sdkImpl of the enclosing
     * session.
     */
    public static BoringAdSdkImpl getSdkImpl(BoVideoSession session) {
        return session.sdkImpl;
    }

}
