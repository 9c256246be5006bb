/*
 * Loads and shows one rewarded video ad through the vendor SDK. loadAd keeps the first returned ad
 * on the shared sdk object, and showAd plays it only when the request's ad data is of type "sdk".
 * When that ad data carries an apk tip, a tips dialog is shown first and the video starts only
 * after the dialog is dismissed. showRewardVideo attaches a listener that combines a per-show
 * RewardVideoState with the sdk-wide loaded flag to report clicks, views and completion. On close
 * after a full playback, it broadcasts the stats parameters.
 */
package com.ad.vendor.ks;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.SDKAdLoader;
import com.ad.StoragePermissionManager;
import com.ad.boring.BoringAdDataUtil;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.AdSdkInfo;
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
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.List;

/**
 * The ad stored in sdk.rewardVideoAd is the hand-off from loadAd to showAd, and a new load
 * replaces it.
 */
public class KsVideoSession extends KsBaseReward implements SdkVideoAdSession {

    public KsVideoSession(KuaiShouAdSdkImpl kuaiShouAdSdk) {
        super(kuaiShouAdSdk);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper request, String region, String url) {

        // Returns without calling onNoAd, so a request with no ad data gets neither a loaded nor a
        // no-ad callback.
        if (request.extras.adData == null) {
            return;
        }
        // Clearing first means a failed or empty load leaves null, and showAd then does nothing.
        this.sdk.rewardVideoAd = null;
        // A position id that is not a decimal long makes Long.parseLong throw
        // NumberFormatException before the request is made.
        long id = Long.parseLong(request.getPositionId());
        AdScene adScene = new AdScene(id);
        KsAdSDK.getAdManager().loadRewardVideoAd(adScene, new IAdRequestManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.logDebug("SDKAdLoader_KS", "激励视频广告请求失败  " + code + "    " + message);
                // Vendor errors and empty results both end as onNoAd with the same reason string.
                request.onNoAd(request,"onADError");
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // Only the first ad of a non-empty list is stored and reported through
                // rewardVideo.
                if (list != null && list.size() > 0) {
                    sdk.rewardVideoAd = list.get(0);
                    AdSdkInfo info = KSSDKUtils.toSdkInfo(sdk.rewardVideoAd);
                    rewardVideo.onAdLoaded(request, info, new KuaiShouAdSdkData(null, request,sdk.context));
                    Logger.logDebug("SDKAdLoader_KS", "激励视频广告请求成功");
                } else {
                    request.onNoAd(request,"onADError");
                }
            }
        });
    }

    @Override
    public void showAd(final FragmentActivity activity, int displayTime, final SDKAdLoader.SdkAdRequestWrapper request) {
        // Without a stored ad the whole call is a no-op.
        if (sdk.rewardVideoAd != null) {
            String type = "";
            boolean showTips = false;
            String tips = "";
            String tipType = "";
            // The defaults apply when the request, extras or ad data is null: type stays empty, so
            // the "sdk" check below returns without showing.
            if (request != null && request.extras != null && request.extras.adData != null) {
                type = request.extras.adData.getType();
                final Tips tipInfo = request.extras.adData.getTips();
                // A tip is used only when its apk text is non-empty; for example, a non-empty apk
                // string sets showTips with tipType "apk".
                if (tipInfo != null && !TextUtils.isEmpty(tipInfo.getApk())) {
                    showTips = true;
                    tips = tipInfo.getApk();
                    tipType = "apk";
                }
            }
            // The comparison ignores case, so "SDK" or "Sdk" also pass; any other type, including
            // empty, shows nothing.
            if (!"sdk".equalsIgnoreCase(type)) {
                return;
            }
            if (showTips) {
                // Playback waits for the dialog to be dismissed, and any dismissal starts it,
                // because the listener does not check how the dialog closed.
                RewardVideoPlayTipsDialog.showPlayTips(activity, tips, request.vendor.name, tipType, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showAdAfterTips(KsVideoSession.this, activity, request);
                    }
                });
            } else {
                showRewardVideo(activity, request);
            }
        }
    }

    /**
     * Starts playback on the given session; the tips dialog's dismiss listener calls it to
     * continue the show.
     */
    public static void showAdAfterTips(KsVideoSession session, final FragmentActivity activity, final SDKAdLoader.SdkAdRequestWrapper request) {
        session.showRewardVideo(activity, request);
    }

    private void showRewardVideo(final FragmentActivity activity, final SDKAdLoader.SdkAdRequestWrapper request) {

        // Checked here rather than in showAd, so it also covers the time spent in the tips dialog;
        // an unusable ad returns silently.
        if (!sdk.rewardVideoAd.isAdEnable()) {
            return;
        }
        rewardVideo.setClickStatus(request.extras.adData.getClickStatus());
        // A new state per playback is captured by the listener, so flags never carry over from an
        // earlier show.
        final RewardVideoState state = new RewardVideoState();
        sdk.rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Logger.logDebug("SDKAdLoader_KS", "激励视频广告点击");
                rewardVideo.onAdClicked(request);
                AdStatistic.Builder builder = new AdStatistic.Builder("adclick");
                builder.setRequestType(RequestType.REWARD_VIDEO.value()).setSource("sdk_" + request.vendor.name)
                        .setAdId(request.extras.adData.getAdId()).setPositionId(request.extras.adData.getAdPositionId()).build().send();

                state.setClickState(true);
                if (request.extras != null) {
                    if (request.extras.adData != null) {
                        final AdSdkInfo adSdkInfo = request.extras.adData.getAdSdkInfo();
                        if (adSdkInfo != null) {
                            // Click action "5" means the click came after onVideoPlayEnd and "4"
                            // means before; a click during playback records "4".
                            if (state.isPlayComplete()) {
                                adSdkInfo.setClickAction("5");
                            } else {
                                adSdkInfo.setClickAction("4");
                            }
                        }
                        BoringAdDataUtil.reportClick(sdk.context, request.extras.adData);
                    }
                }
                // Shared flag read on dismiss to choose the stats region; onVideoPlayStart resets
                // it, so only clicks in the current playback count.
                sdk.loaded = true;

                // Storage permission is requested only when it is missing and the context is still
                // valid.
                if (!StoragePermissionManager.hasStoragePermission(sdk.context) && ActivityUtil.isContextValid(sdk.context)) {
                    StoragePermissionManager.requestStoragePermission(sdk.context);
                }
                ClickStatistic.Builder builder1 = new ClickStatistic.Builder();
                builder1.setEvent("reward_video_click")
                        .setVendor(AdSdkVendor.KUAISHOU.name)
                        .setRequestType(request.requestType.value())
                        .setChannel(sdk.statsParams == null ? "" : sdk.statsParams.getStatsChannel()).build().send();
            }

            @Override
            public void onPageDismiss() {
                Logger.logDebug("SDKAdLoader_KS", "激励视频广告关闭");
                // The broadcast requires a context and a playback that reached onVideoPlayEnd;
                // skipped or failed videos close without it.
                if (sdk.context != null && state.isPlayComplete()) {
                    Intent intent = new Intent();
                    intent.setAction("com.dorvabex.core.receiver.action.REWARD_VIDEO_PLAY_COMPLETE");
                    Bundle bundle = new Bundle();
                    // statsParams is created lazily on the shared sdk object, so the values set
                    // below persist into later requests and later click statistics.
                    if (sdk.statsParams == null) {
                        sdk.statsParams = new StatsParams();
                    }
                    sdk.statsParams.setStatsSession("sdk");
                    // "2" when the ad was clicked during this playback
                    if (sdk.loaded) {
                        sdk.statsParams.setStatsRegion("2");
                    } else {
                        sdk.statsParams.setStatsRegion("1");
                    }
                    if (request.extras != null) {
                        if (request.extras.adData != null) {

                            // Reward style 1 moves the stats channel to integral_wall_download;
                            // other styles leave the channel unchanged.
                            if (request.extras.adData.getRewardStyle() == 1) {
                                sdk.statsParams.setStatsDetail(sdk.statsParams.getStatsDetail());
                                sdk.statsParams.setStatsChannel(AbstractStatistic.Ref.integral_wall_download.toString());
                            }
                            // The request's rid goes into the stats URL so that receivers can
                            // match the completion to this ad data.
                            sdk.statsParams.setStatsUrl(request.extras.adData.getRid());
                        }
                    }

                    bundle.putParcelable("EXTRA_STATS_PARAMS", sdk.statsParams);
                    bundle.putString("EXTERNAL_REQRUST_ID", request.extras.extraInfo);
                    bundle.putBoolean("EXTERNAL_CLICK_STATE",state.isClickState());
                    intent.putExtras(bundle);
                    sdk.context.sendBroadcast(intent);
                }

                // The close callbacks run on every dismiss, regardless of whether the completion
                // broadcast was sent.
                if (request != null) {
                    if (request.callback instanceof VideoAdRequest) {
                        ((VideoAdRequest) request.callback).onVideoPageClose();
                    }
                }
                rewardVideo.onAdClosed();
            }

            @Override
            public void onVideoPlayStart() {
                Logger.logDebug("SDKAdLoader_KS", "激励视频广告播放开始");
                // rewardVideo hears about the start before the click flag is reset and before the
                // view is reported.
                rewardVideo.onVideoStart(request);
                sdk.loaded = false;
                AdStatistic.Builder builder = new AdStatistic.Builder("adinview");
                builder.setRequestType(RequestType.REWARD_VIDEO.value()).setSource("sdk_" + request.vendor.name)
                        .setAdId(request.extras.adData.getAdId()).setPositionId(request.extras.adData.getAdPositionId())
                        .build().send();

                if (request.extras != null) {
                    if (request.extras.adData != null) {
                        final AdSdkInfo adSdkInfo = request.extras.adData.getAdSdkInfo();
                        if (adSdkInfo != null) {
                            // Download ads report a download show with title and package; ad data
                            // without sdk info, or non-download ads, report a plain show.
                            if (adSdkInfo.isDownload()) {
                                BoringAdDataUtil.reportDownloadShow(sdk.context, request.extras.adData, adSdkInfo.getTitle(), true, adSdkInfo.getPkg());
                            } else {
                                BoringAdDataUtil.reportShow(sdk.context, request.extras.adData);
                            }
                        } else {
                            BoringAdDataUtil.reportShow(sdk.context, request.extras.adData);
                        }
                    }
                }
            }

            @Override
            public void onVideoPlayEnd() {
                Logger.logDebug("SDKAdLoader_KS", "激励视频广告播放完成");
                AdStatistic.Builder builder = new AdStatistic.Builder("adComplete");
                builder.setRequestType(RequestType.REWARD_VIDEO.value()).setSource("sdk_" + request.vendor.name)
                        .setAdId(request.extras.adData.getAdId()).build().send();
                // playComplete gates both the "5" click action and the completion broadcast on
                // dismiss.
                state.setPlayComplete(true);
                rewardVideo.onVideoComplete(request);
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                Logger.logDebug("SDKAdLoader_KS", "激励视频广告播放出错");
                rewardVideo.onVideoError(request);
            }

            // Only logs; no state or reward depends on this callback, so the reward path relies on
            // playComplete at close.
            @Override
            public void onRewardVerify() {
                Logger.logDebug("SDKAdLoader_KS", "激励视频落地页展示");
            }
        });
        // The listener must already be set here so that events from this playback are delivered to
        // it.
        sdk.rewardVideoAd.showRewardVideoAd(activity, null);
    }
}
