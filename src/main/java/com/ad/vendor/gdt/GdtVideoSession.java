/*
 * Loads a GDT reward video, keeps it on the shared impl, and plays it later on demand. loadAd
 * creates the RewardVideoAD, puts it in a holder the listener can read, and calls loadAD. onADLoad
 * then publishes the ad as impl.rewardVideoAd and reports through the rewardVideo callbacks. A
 * RewardVideoState created per load records completion and click; it decides the click action, and
 * together with a listener flag it shapes the completion broadcast sent on close. playRewardVideo
 * shows the stored ad only for ad data of type "sdk", optionally after a tips dialog.
 */
package com.ad.vendor.gdt;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.ObjectContainer;
import com.ad.SDKAdLoader;
import com.ad.StoragePermissionManager;
import com.ad.boring.BoringAdDataUtil;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.FakeAdSdkData;
import com.ad.model.bean.ad.RewardVideoState;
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
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class GdtVideoSession extends GdtBaseReward implements SdkVideoAdSession {

    public GdtVideoSession(GDTAdSdkImpl impl) {
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, final String appId, String adPositionId) {
        // Captured when the request starts and compared with impl.appId in onADLoad. It reads
        // impl.appId, not the appId parameter that goes to the SDK.
        final String appIdSnapshot = impl.appId;
        // One state object per loadAd call, shared by this ad's callbacks. onVideoComplete sets
        // play completion and onADClick sets click state; onADClick and onADClose read them.
        final RewardVideoState state = new RewardVideoState();
        // The listener is created inside the constructor call and so cannot refer to the object
        // being constructed. The holder gives it access once it is filled right after
        // construction, before loadAD runs.
        final ObjectContainer<RewardVideoAD> rewardVideoADHolder = new ObjectContainer<>();
        RewardVideoAD adObject = new RewardVideoAD(impl.context, appId, adPositionId, new RewardVideoADListener() {
            // Reset on every exposure and set on each click. onADClose reads it to set stats
            // region "2" if the ad was clicked, or "1" if not.
            public boolean mClicked = false;

            @Override
            public void onADLoad() {
                Logger.debug("SDKAdLoader_GDT", "loadRewardVideoAd loaded");
                // ignore the result if the SDK was set up with another app id meanwhile
                if (TextUtils.equals(impl.appId, appIdSnapshot)) {
                    // Publishing to impl.rewardVideoAd makes this ad the one that playRewardVideo
                    // and showVideoAd use; a later successful load replaces it.
                    impl.rewardVideoAd = rewardVideoADHolder.value;

                    if (requestWrapper != null) {
                        // Stays an empty AdSdkInfo unless extras.adData exists. In that case the
                        // parsed info is both stored on adData and passed to onVideoLoaded.
                        AdSdkInfo adSdkInfo = new AdSdkInfo();
                        if (requestWrapper.extras != null) {
                            if (requestWrapper.extras.adData != null) {
                                adSdkInfo = GdtSdkUtils.getAdSdkInfo(impl.rewardVideoAd);
                                requestWrapper.extras.adData.setAdSdkInfo(adSdkInfo);
                            }
                        }
                        rewardVideo.onVideoLoaded(requestWrapper, adSdkInfo, new FakeAdSdkData(requestWrapper));
                    }
                }
            }

            @Override
            public void onVideoComplete() {
                Logger.info("SDKAdLoader_GDT", "rewardVideoAd complete");
                new AdStatistic.Builder("adComplete")
                        .setRequestType(RequestType.REWARD_VIDEO.value())
                        .setSession("sdk_" + requestWrapper.vendor.name)
                        .setRequestId(requestWrapper.requestId)
                        .build().collect();
                // Completion sets impl.currentRewardVideoAd, a field separate from the
                // rewardVideoAd set on load.
                impl.currentRewardVideoAd = rewardVideoADHolder.value;
                state.setPlayComplete(true);
                rewardVideo.onVideoComplete(requestWrapper);
            }

            @Override
            public void onADShow() {
                Logger.debug("SDKAdLoader_GDT", "rewardVideoAd show");
            }

            @Override
            public void onADExpose() {
                Logger.debug("SDKAdLoader_GDT", "onADExpose");
                mClicked = false;
                new AdStatistic.Builder("adinview")
                        .setRequestType(RequestType.REWARD_VIDEO.value())
                        .setSession("sdk_" + requestWrapper.vendor.name)
                        .setRequestId(requestWrapper.requestId)
                        .setContent(requestWrapper.getPositionId())
                        .build()
                        .collect();

                if (requestWrapper.extras != null) {
                    if (requestWrapper.extras.adData != null) {
                        // Exposure is forwarded to BoringAdDataUtil only when the request carries
                        // ad data.
                        BoringAdDataUtil.handleExposure(impl.context, requestWrapper.extras.adData);
                    }
                }
                rewardVideo.onVideoExpose(requestWrapper);
            }

            @Override
            public void onError(AdError adError) {
                String msg = "";
                if (adError != null) {
                    msg = adError.getErrorCode() + " " + adError.getErrorMsg();
                } else {
                    msg = "null";
                }
                Logger.debug("SDKAdLoader_GDT", "loadRewardVideoAd onError" + adError + "==" + msg);
                // Errors are reported twice: to the wrapper as "code message" (for example "5004
                // no fill", or "null" for a null error), and to rewardVideo.onVideoError.
                requestWrapper.onNoAd(requestWrapper, msg);
                rewardVideo.onVideoError(requestWrapper);
            }

            @Override
            public void onReward() {
                Logger.debug("SDKAdLoader_GDT", "onReward");
            }

            @Override
            public void onADClick() {
                Logger.debug("SDKAdLoader_GDT", "rewardVideoAd bar click");
                rewardVideo.onVideoClick(requestWrapper);
                new AdStatistic.Builder("adclick")
                        .setRequestType(RequestType.REWARD_VIDEO.value())
                        .setSession("sdk_" + requestWrapper.vendor.name)
                        .setRequestId(requestWrapper.requestId)
                        .setContent(requestWrapper.getPositionId())
                        .build()
                        .collect();

                // The click state is later sent in the completion broadcast as
                // EXTERNAL_CLICK_STATE.
                state.setClickState(true);

                // mark whether the video had finished playing when it was clicked
                if (requestWrapper.extras != null) {
                    if (requestWrapper.extras.adData != null) {
                        AdSdkInfo adSdkInfo = requestWrapper.extras.adData.getAdSdkInfo();
                        if (adSdkInfo != null) {
                            // Sets "5" when the click comes after onVideoComplete has marked the
                            // play complete, and "4" when it comes before.
                            if (state.isPlayComplete()) {
                                adSdkInfo.setClickAction("5");
                            } else {
                                adSdkInfo.setClickAction("4");
                            }
                        }

                        BoringAdDataUtil.handleClick(impl.context, requestWrapper.extras.adData);
                        Logger.debug("SDKAdLoader_GDT", "rewardVideoAd bar click task  " + requestWrapper.extras.adData.isTask());
                    }
                }

                GDTAdSdkData.deleteChannelDelayed(impl.notificationManager);
                mClicked = true;
                // Requests storage permission on a click only when it is missing and impl's
                // context is still valid.
                boolean hasStoragePermission = StoragePermissionManager.hasStoragePermission(impl.context);
                if (!hasStoragePermission && ActivityUtil.isContextValid(impl.context)) {
                    StoragePermissionManager.requestStoragePermission(impl.context);
                }

                // The content falls back to an empty string when impl.statsParams is null.
                new ClickStatistic.Builder()
                        .setCType("reward_video_click")
                        .setSource("gdt")
                        .setContent(impl.statsParams == null ? "" : impl.statsParams.getStatsChannel())
                        .build().collect();
            }

            @Override
            public void onVideoCached() {
                Logger.debug("SDKAdLoader_GDT", "loadRewardVideoAd  cached");
            }

            @Override
            public void onADClose() {
                Logger.debug("SDKAdLoader_GDT", "rewardVideoAd close");
                // The completion broadcast is sent only when the video finished playing; an early
                // close skips straight to the close callbacks below.
                if (impl.context != null && state.isPlayComplete()) {
                    Intent intent = new Intent();
                    intent.setAction("com.dorvabex.core.receiver.action.REWARD_VIDEO_PLAY_COMPLETE");
                    Bundle bundle = new Bundle();
                    // impl.statsParams is shared and changed in place, so the session, region,
                    // note, channel and url set here stay on impl after this close.
                    if (impl.statsParams == null) {
                        impl.statsParams = new StatsParams();
                    }

                    impl.statsParams.setStatsSession("sdk");
                    if (mClicked) {
                        impl.statsParams.setStatsRegion("2");
                    } else {
                        impl.statsParams.setStatsRegion("1");
                    }

                    impl.statsParams.setStatsNote("app");

                    if (requestWrapper.extras != null) {
                        if (requestWrapper.extras.adData != null) {
                            // Reward style 1 switches the stats channel to the
                            // integral_wall_download reference. Every present adData also sets the
                            // url to its rid.
                            if (requestWrapper.extras.adData.getRewardStyle() == 1) {
                                StatsParams params = impl.statsParams;
                                params.setStatsDetail(params.getStatsDetail());
                                impl.statsParams.setStatsChannel(AbstractStatistic.Ref.integral_wall_download.toString());
                            }
                            impl.statsParams.setStatsUrl(requestWrapper.extras.adData.getRid());
                        }
                    }

                    bundle.putParcelable("EXTRA_STATS_PARAMS", impl.statsParams);
                    bundle.putString("EXTERNAL_REQRUST_ID", requestWrapper.extras.extraInfo);

                    bundle.putBoolean("EXTERNAL_CLICK_STATE", state.isClickState());
                    intent.putExtras(bundle);
                    impl.context.sendBroadcast(intent);
                }

                // These close notifications run on every close, whether or not the video
                // completed.
                if (requestWrapper != null && requestWrapper.callback instanceof VideoAdRequest) {
                    ((VideoAdRequest) requestWrapper.callback).onVideoPageClose();
                }
                rewardVideo.onVideoClose();
            }

        });
        rewardVideoADHolder.value = adObject;

        rewardVideoADHolder.value.loadAD();
    }

    @Override
    public void playRewardVideo(FragmentActivity activity, int src, final SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        // Does nothing until onADLoad has stored an ad in impl.rewardVideoAd.
        if (impl.rewardVideoAd != null) {
            boolean hasTip = false;
            String adType = "";
            String apk = "";
            if (requestWrapper != null && requestWrapper.extras != null && requestWrapper.extras.adData != null) {
                adType = requestWrapper.extras.adData.getType();
                Tips tips = requestWrapper.extras.adData.getTips();
                if (tips != null && !TextUtils.isEmpty(tips.getApk())) {
                    hasTip = true;
                    apk = tips.getApk();
                    Logger.verbose("playRewardVideo==gdt=apk==" + tips.getApk());
                }
            }

            // Plays only ad data whose type is "sdk", compared case-insensitively. A null wrapper,
            // extras or adData leaves adType empty, so the method returns.
            if (!"sdk".equalsIgnoreCase(adType)) {
                return;
            }

            // With a non-empty tips apk, the video is shown only after the tips dialog is
            // dismissed. Otherwise it is shown immediately.
            if (hasTip) {
                RewardVideoPlayTipsDialog.showPlayTips(activity, apk, "gdt", "apk", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showVideoAd(requestWrapper);
                    }
                });
            } else {
                Logger.verbose("playRewardVideo====gdt no tip dialog");
                showVideoAd(requestWrapper);
            }
        }
    }

    /**
     * Reached only after playRewardVideo has confirmed the type "sdk", which means extras.adData
     * is non-null. The ad is rechecked because the dialog path runs later. The ad data's click
     * status is copied to rewardVideo before showAD is called.
     */
    private void showVideoAd(SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        if (impl.rewardVideoAd != null) {
            rewardVideo.setClickStatus(requestWrapper.extras.adData.getClickStatus());
            impl.rewardVideoAd.showAD();
        }
    }
}
