/*
 * Loads and plays rewarded videos through the TTAdSdk library on behalf of the ad loader.
 * loadRewardVideo builds an ad slot and requests a video. If the result belongs to the request
 * that is still pending, it stores the ad in the shared impl, attaches interaction and download
 * listeners, and reports the ad as loaded to rewardVideo. playRewardVideo later reads
 * impl.rewardVideoAd and may first show a tips dialog picked by the ad's interaction type, then
 * starts playback through showRewardVideo, so a load must come before a play. Playback events turn
 * into rewardVideo notifications, statistics, reports through BoringAdDataUtil and, when a fully
 * played video is closed, a broadcast that carries stats params.
 */
package com.ad.vendor.tt;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.SDKAdLoader;
import com.ad.StoragePermissionManager;
import com.ad.boring.BoringAdDataUtil;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.FakeAdSdkData;
import com.ad.model.bean.ad.RewardVideoState;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.Tips;
import com.ad.session.video.VideoAdRequest;
import com.ad.vendor.SdkVideoAdSession;
import com.ad.view.dialog.RewardVideoPlayTipsDialog;
import com.base.clog.Logger;
import com.base.common.tools.system.ActivityUtil;
import com.base.config.multiapps.params.StatsParams;
import com.base.statistic.stats_own.AbstractStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.base.statistic.stats_own.ClickStatistic;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/*
 *  Description : 穿山甲 激励视频广告
 */
public class TtVideoSession extends TTBaseReward implements SdkVideoAdSession {
    /**
     * The given instance goes to the base class; every method here reads its context, pending id
     * and loaded ad through impl.
     */
    public TtVideoSession(ToutiaoAdAdkImpl toutiaoAdAdkImpl) {
        super(toutiaoAdAdkImpl);
    }

    /**
     * Static bridge used by the tips dialog's dismiss listener to reach the private
     * showRewardVideo on a given session.
     */
    public static void startRewardPlay(TtVideoSession ttVideoSession, FragmentActivity activity, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        ttVideoSession.showRewardVideo(activity, wrapper);
    }


    @Override
    public void loadRewardVideo(SDKAdLoader.SdkAdRequestWrapper wrapper, String requestId, String codeId) {
        // A fresh native loader is created from impl.context on every load request.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(impl.context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        // Captures the pending id when the request is made. The load callback compares it with
        // impl.pendingId, so a result that arrives after a newer request started is dropped
        // without any notification. For example, reqId "A" with pendingId now "B" means the "A" ad
        // is ignored.
        String reqId = impl.pendingId;
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Per-load flag that is reset on each show and set on a bar click; the close handler
            // reads it to pick stats region "2" when clicked and "1" when not.
            private boolean barClicked = false;

            @Override
            public void onError(int code, String message) {
                Logger.logDebug("SDKAdLoader_Toutiao", "loadRewardVideoAd onError" + message);
                // Failures go straight to onNoAd with the SDK message; the pending-id check is not
                // applied on this path.
                wrapper.onNoAd(wrapper, message);
            }

            @Override
            public void onRewardVideoCached() {
                // Only logs; the loaded notification is sent from onRewardVideoAdLoad, not here.
                Logger.logDebug("SDKAdLoader_Toutiao", "loadRewardVideoAd  cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                Logger.logDebug("SDKAdLoader_Toutiao", "loadRewardVideoAd loaded");
                // Holds state shared by this ad's callbacks: onVideoComplete sets play completion
                // and a bar click sets the click state. The click handler reads completion, and
                // the close handler reads both.
                RewardVideoState state = new RewardVideoState();
                if (TextUtils.equals(impl.pendingId, reqId)) {
                    // Kept in impl so playRewardVideo and showRewardVideo can show it later; a
                    // newer accepted load replaces it.
                    impl.rewardVideoAd = rewardVideoAd;
                    impl.rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Logger.logDebug("SDKAdLoader_Toutiao", "rewardVideoAd show");
                            rewardVideo.notifyAdShow(wrapper);
                            // Cleared on every show so a click from an earlier showing does not
                            // mark this one as clicked on close.
                            barClicked = false;

                            new AdStatistic.Builder("adinview")
                                    .setAdPosType(RequestType.REWARD_VIDEO.value())
                                    .setFrom("sdk_" + wrapper.vendor.name)
                                    .setAdId(wrapper.requestId)
                                    .setAdPosId(wrapper.getPositionId())
                                    .build().collect();

                            // Extra show reporting happens only when the request carries adData;
                            // with SDK info present, its title, download flag and package go into
                            // the report.
                            SDKAdLoader.SdkAdRequetExtras extras = wrapper.extras;
                            if (extras != null && extras.adData != null) {
                                AdData adData = extras.adData;
                                AdSdkInfo info = adData.getAdSdkInfo();
                                if (info != null) {
                                    BoringAdDataUtil.reportShowWithSdkInfo(impl.context, extras.adData, info.getTitle(), info.isDownload(), info.getPkg());
                                } else {
                                    BoringAdDataUtil.reportShow(impl.context, adData);
                                }
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Logger.logDebug("SDKAdLoader_Toutiao", "rewardVideoAd bar click");
                            rewardVideo.notifyAdClick(wrapper);
                            new AdStatistic.Builder("adclick")
                                    .setAdPosType(RequestType.REWARD_VIDEO.value())
                                    .setFrom("sdk_" + wrapper.vendor.name)
                                    .setAdId(wrapper.requestId)
                                    .setAdPosId(wrapper.getPositionId())
                                    .build().collect();
                            // Set before the rest of the handler so a later close broadcast
                            // reports EXTERNAL_CLICK_STATE as true.
                            state.setClickState(true);
                            SDKAdLoader.SdkAdRequetExtras extras = wrapper.extras;
                            if (extras != null && extras.adData != null) {
                                AdData adData = extras.adData;
                                AdSdkInfo info = adData.getAdSdkInfo();

                                // The click action is "5" when the click comes after a completed
                                // play and "4" otherwise; it is stored on the SDK info before the
                                // click is reported.
                                String actionType;
                                if (info != null) {
                                    if (state.isPlayComplete()) {
                                        actionType = "5";
                                    } else {
                                        actionType = "4";
                                    }
                                    info.setClickAction(actionType);
                                    BoringAdDataUtil.reportClickWithSdkInfo(impl.context, extras.adData, info.getTitle(), info.isDownload(), info.getPkg());
                                } else {
                                    BoringAdDataUtil.reportClick(impl.context, adData);
                                }
                                Logger.logDebug("SDKAdLoader_Toutiao", "rewardVideoAd bar click task  " + wrapper.extras.adData.isTask());
                                // Reward-task handling runs only when adData is present, and it
                                // gets the ad currently held in impl.
                                ToutiaoAdSdkData.handleRewardTask(impl.rewardVideoAd, wrapper);

                            }
                            ToutiaoAdSdkData.deleteOldChannels(impl.notificationManager);
                            barClicked = true;
                            // Storage permission is requested on a click only if it is missing and
                            // the context is still valid.
                            if (!StoragePermissionManager.hasStoragePermission(impl.context) && ActivityUtil.isContextValid(impl.context)) {
                                StoragePermissionManager.requestStoragePermission(impl.context);
                            }
                            // The statistic content is the stats channel, or an empty string when
                            // impl has no stats params yet.
                            new ClickStatistic.Builder().setCType("reward_video_click").setSource("toutiao").setContent(null == impl.statsParams ? "" : impl.statsParams.getStatsChannel()).build().collect();
                        }

                        @Override
                        public void onAdClose() {
                            Logger.logDebug("SDKAdLoader_Toutiao", "rewardVideoAd close");
                            // The completion broadcast goes out only when a context exists and the
                            // video played to the end; a close before completion skips straight to
                            // the close notifications.
                            if (impl.context != null) {
                                if (state.isPlayComplete()) {
                                    Intent intent = new Intent();
                                    intent.setAction("com.dorvabex.core.receiver.action.REWARD_VIDEO_PLAY_COMPLETE");
                                    Bundle extras = new Bundle();
                                    // Created on first need and kept in impl, so the session,
                                    // region, note, channel and url written below stay on it for
                                    // later statistics, such as the click statistic's channel.
                                    if (impl.statsParams == null) {
                                        impl.statsParams = new StatsParams();
                                    }
                                    impl.statsParams.setStatsSession("sdk");
                                    if (barClicked) {
                                        impl.statsParams.setStatsRegion("2");
                                    } else {
                                        impl.statsParams.setStatsRegion("1");
                                    }
                                    if (impl.rewardVideoAd != null) {
                                        // The note is "app" for download-type ads and "h5" for
                                        // every other interaction type.
                                        if (impl.rewardVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                                            impl.statsParams.setStatsNote("app");
                                        } else {
                                            impl.statsParams.setStatsNote("h5");
                                        }
                                    } else {
                                        Logger.logError("SDKAdLoader_Toutiao", "rewardVideoAd complete  mttRewardVideoAd  null");
                                    }
                                    SDKAdLoader.SdkAdRequetExtras extras1 = wrapper.extras;
                                    if (extras1 != null && extras1.adData != null) {
                                        AdData adData = extras1.adData;
                                        // Reward style 1 switches the stats channel to the
                                        // integral-wall-download reference.
                                        if (adData.getRewardStyle() == 1) {
                                            StatsParams statsParams = impl.statsParams;
                                            statsParams.setStatsDetail(statsParams.getStatsDetail());
                                            impl.statsParams.setStatsChannel(AbstractStatistic.Ref.integral_wall_download.toString());
                                        }
                                        // The stats url carries the adData rid.
                                        impl.statsParams.setStatsUrl(extras1.adData.getRid());
                                    }

                                    extras.putParcelable("EXTRA_STATS_PARAMS", impl.statsParams);
                                    // The external request id comes from wrapper.extras.extraInfo,
                                    // and the click state comes from the shared state object.
                                    extras.putString("EXTERNAL_REQRUST_ID", wrapper.extras.extraInfo);
                                    extras.putBoolean("EXTERNAL_CLICK_STATE", state.isClickState());
                                    intent.putExtras(extras);
                                    impl.context.sendBroadcast(intent);
                                }
                            }
                            if (wrapper != null) {
                                // The video request callback is told the page closed whether or
                                // not the video was completed.
                                SDKAdLoader.SdkAdRequest adRequest = wrapper.callback;
                                if (adRequest instanceof VideoAdRequest) {
                                    ((VideoAdRequest) adRequest).onVideoPageClose();
                                }
                            }
                            // The close notification is sent last, after the broadcast and the
                            // request callback.
                            rewardVideo.notifyAdClose();
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.logError("SDKAdLoader_Toutiao", "rewardVideoAd complete");
                            new AdStatistic.Builder("adComplete")
                                    .setAdPosType(RequestType.REWARD_VIDEO.value())
                                    .setFrom("sdk_" + wrapper.vendor.name)
                                    .setAdId(wrapper.requestId)
                                    .build().collect();
                            // Keeps the ad that just finished playing in impl's cached field.
                            impl.cachedRewardVideoAd = impl.rewardVideoAd;

                            // Completion is recorded before notifying, so a later bar click
                            // reports action "5" and the close handler sends the broadcast.
                            state.setPlayComplete(true);
                            rewardVideo.notifyVideoComplete(wrapper);
                        }

                        @Override
                        public void onVideoError() {
                            Logger.logDebug("SDKAdLoader_Toutiao", "rewardVideoAd error");
                            rewardVideo.notifyVideoError(wrapper);
                        }


                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            // Verification is only logged; it changes no state and does not affect
                            // the broadcast.
                            Logger.logDebug("SDKAdLoader_Toutiao", "verify:" + rewardVerify + " amount:" + rewardAmount +
                                    " name:" + rewardName);
                        }

                        @Override
                        public void onSkippedVideo() {
                            Logger.logError("SDKAdLoader_Toutiao", "rewardVideoAd onSkippedVideo");
                            rewardVideo.notifyVideoSkipped(wrapper);
                        }

                    });
                    // impl.requesting is set to true while a download is active and back to false
                    // on idle; the paused, failed, finished and installed states only log.
                    impl.rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            impl.requesting = false;
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!impl.requesting) {
                                impl.requesting = true;
                            }
                            Logger.logDebug("SDKAdLoader_Toutiao", "下载中，点击下载区域暂停");
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.logDebug("SDKAdLoader_Toutiao", "下载暂停，点击下载区域继续");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.logDebug("SDKAdLoader_Toutiao", "下载失败，点击下载区域重新下载");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Logger.logDebug("SDKAdLoader_Toutiao", "下载完成，点击下载区域重新下载==" +
                                    "fileName=" + fileName + "==appName=" + appName);
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Logger.logDebug("SDKAdLoader_Toutiao", "安装完成，点击下载区域打开==" +
                                    "fileName=" + fileName + "==appName=" + appName);
                        }
                    });
                    // Ad info built by ReflectUtils and a FakeAdSdkData around the wrapper go out
                    // with the loaded notification, which is sent only after both listeners are
                    // attached.
                    AdSdkInfo adSdkInfo = ReflectUtils.buildAdSdkInfo(rewardVideoAd);
                    FakeAdSdkData fakeAdSdkData = new FakeAdSdkData(wrapper);
                    rewardVideo.notifyAdLoaded(wrapper, adSdkInfo, fakeAdSdkData);
                }
            }
        });
    }


    @Override
    public void playRewardVideo(FragmentActivity activity, int position, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        // Defaults mean no tip text, no action type and no dialog unless a matching tip is found
        // below.
        String configurationTip = "";
        String type = "";
        String actionType = "";
        boolean showDialog = false;

        // Nothing happens when no ad has been loaded into impl.
        if (impl.rewardVideoAd != null) {
            if (wrapper != null && wrapper.extras != null && wrapper.extras.adData != null) {
                type = wrapper.extras.adData.getType();
                Tips tips = wrapper.extras.adData.getTips();
                if (tips != null) {
                    // The tip is chosen by interaction type: the apk tip for download ads and the
                    // h5 tip for all others. An empty tip leaves the action type empty and
                    // suppresses the dialog.
                    if (impl.rewardVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        if (TextUtils.isEmpty(tips.getApk())) {
                            actionType = "";
                        } else {
                            configurationTip = tips.getApk();
                            Logger.logInfo("playRewardVideo==toutiao=apk==" + tips.getApk());
                            actionType = "apk";
                            showDialog = true;
                        }
                    } else {
                        if (TextUtils.isEmpty(tips.getH5())) {
                            actionType = "";
                        } else {
                            configurationTip = tips.getH5();
                            Logger.logInfo("playRewardVideo==toutiao=h5==" + tips.getH5());
                            actionType = "h5";
                            showDialog = true;
                        }
                    }
                }
            }

            // Playback goes ahead only when the adData type is "sdk", ignoring case. A wrapper
            // without adData leaves the type at "", so it returns here without showing anything.
            if (!"sdk".equalsIgnoreCase(type)) {
                return;
            }

            // With a dialog, the video starts only when the dialog is dismissed; without one it
            // starts at once.
            if (showDialog) {
                RewardVideoPlayTipsDialog.showPlayTips(activity, configurationTip, "toutiao", actionType
                        , new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                TtVideoSession.startRewardPlay(TtVideoSession.this, activity, wrapper);
                            }
                        });
            } else {
                Logger.logInfo("playRewardVideo====toutiao no tip dialog");
                showRewardVideo(activity, wrapper);
            }
        }

    }

    /**
     * Reads wrapper.extras.adData without a null check. From playRewardVideo this is reached only
     * after the type "sdk" was read from that adData. The click status is copied to rewardVideo
     * before the SDK shows the video on the activity.
     */
    private void showRewardVideo(FragmentActivity activity, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        if (impl.rewardVideoAd != null) {
            rewardVideo.setClickStatus(wrapper.extras.adData.getClickStatus());
            impl.rewardVideoAd.showRewardVideoAd(activity);
        }
    }

}
