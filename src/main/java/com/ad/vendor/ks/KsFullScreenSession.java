/*
 * Loads and shows one full-screen video ad through the vendor SDK for a wrapped ad request. loadAd
 * keeps the first returned ad on the shared sdk object and reports it through rewardVideo. showAd
 * later reads that same field, attaches a listener and starts playback. The listener keeps a
 * per-show RewardVideoState and the sdk-wide loaded flag, so click, playback and close events are
 * reported consistently. When the ad closes after a completed playback, it broadcasts the stats
 * parameters. loadAd must have stored an ad before showAd is called, or showAd does nothing.
 */
package com.ad.vendor.ks;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.ad.SDKAdLoader;
import com.ad.StoragePermissionManager;
import com.ad.boring.BoringAdDataUtil;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.RewardVideoState;
import com.ad.session.video.VideoAdRequest;
import com.ad.vendor.SdkVideoAdSession;
import com.base.clog.Logger;
import com.base.common.tools.system.ActivityUtil;
import com.base.config.multiapps.params.StatsParams;
import com.base.statistic.stats_own.AbstractStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.base.statistic.stats_own.ClickStatistic;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.List;

/**
 * The sdk.fullScreenVideoAd field is the only hand-off between loadAd and showAd, so a second load
 * replaces whatever ad the previous one left there.
 */
public class KsFullScreenSession extends KsBaseReward implements SdkVideoAdSession {

    public KsFullScreenSession(KuaiShouAdSdkImpl kuaiShouAdSdk) {
        super(kuaiShouAdSdk);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper request, String region, String url) {

        // The old ad is cleared before requesting, so a failed or empty load leaves null, which
        // showAd treats as nothing to show.
        this.sdk.fullScreenVideoAd = null;
        // The position id must be a decimal number that fits in a long; otherwise Long.parseLong
        // throws NumberFormatException before any request is sent.
        long id = Long.parseLong(request.getPositionId());

        AdScene adScene = new AdScene(id);
        KsAdSDK.getAdManager().loadFullScreenVideoAd(adScene, new IAdRequestManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.logDebug("SDKAdLoader_KS", "全屏视频广告请求失败" + code + message);
                // A vendor error is reported to the request as no-ad, the same outcome as an empty
                // result below.
                request.onNoAd(request,"onADError");
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                // Only the first ad in the list is kept and reported; a null or empty list counts
                // as no ad.
                if (list != null && list.size() > 0) {
                    sdk.fullScreenVideoAd = list.get(0);
                    AdSdkInfo info = KSSDKUtils.toSdkInfo(sdk.fullScreenVideoAd);
                    rewardVideo.onAdLoaded(request, info, new KuaiShouAdSdkData(null, request,sdk.context));
                    Logger.logDebug("SDKAdLoader_KS", "全屏视频广告请求成功");
                } else {
                    request.onNoAd(request,"onADError");
                }
            }
        });
    }

    @Override
    public void showAd(final FragmentActivity activity, int displayTime, final SDKAdLoader.SdkAdRequestWrapper request) {

        // Returns silently when no ad is stored or the SDK reports it unusable, so no listener or
        // rewardVideo callback fires for this call.
        if (sdk.fullScreenVideoAd == null || !sdk.fullScreenVideoAd.isAdEnable()) {
            return;
        }
        rewardVideo.setClickStatus(request.extras.adData.getClickStatus());
        // A fresh state per showAd call is captured by the listener, so click and completion flags
        // from an earlier playback never carry into this one.
        final RewardVideoState state = new RewardVideoState();

        sdk.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                rewardVideo.onAdClicked(request);
                Logger.logDebug("SDKAdLoader_KS", "全屏视频广告点击");
                AdStatistic.Builder builder = new AdStatistic.Builder("adclick");
                builder.setRequestType(RequestType.FULL_SCREEN_VIDEO.value()).setSource("sdk_" + request.vendor.name)
                        .setAdId(request.extras.adData.getAdId()).setPositionId(request.extras.adData.getAdPositionId()).build().send();

                state.setClickState(true);
                if (request.extras != null) {
                    if (request.extras.adData != null) {
                        final AdSdkInfo adSdkInfo = request.extras.adData.getAdSdkInfo();
                        if (adSdkInfo != null) {
                            // Action "5" marks a click after onVideoPlayEnd set playComplete, and
                            // "4" a click before that; for example, a click halfway through the
                            // video records "4".
                            if (state.isPlayComplete()) {
                                adSdkInfo.setClickAction("5");
                            } else {
                                adSdkInfo.setClickAction("4");
                            }
                        }
                        BoringAdDataUtil.reportClick(sdk.context, request.extras.adData);
                    }
                }
                // This flag lives on the shared sdk object: onVideoPlayStart resets it to false
                // and onPageDismiss reads it, so it reflects only clicks since the current
                // playback started.
                sdk.loaded = true;

                // Storage permission is requested only when it is missing and the context is still
                // usable.
                if (!StoragePermissionManager.hasStoragePermission(sdk.context) && ActivityUtil.isContextValid(sdk.context)) {
                    StoragePermissionManager.requestStoragePermission(sdk.context);
                }
                ClickStatistic.Builder builder1 = new ClickStatistic.Builder();
                builder1.setEvent("full_screen_video")
                        .setVendor(AdSdkVendor.KUAISHOU.name)
                        .setRequestType(request.requestType.value())
                        .setChannel(sdk.statsParams == null ? "" : sdk.statsParams.getStatsChannel()).build().send();
            }

            @Override
            public void onPageDismiss() {
                Logger.logDebug("SDKAdLoader_KS", "全屏视频广告关闭");
                // The completion broadcast goes out only if playback reached onVideoPlayEnd; a
                // skipped or failed video closes without it.
                if (sdk.context != null && state.isPlayComplete())  {
                    Intent intent = new Intent();
                    intent.setAction("com.dorvabex.core.receiver.action.REWARD_VIDEO_PLAY_COMPLETE");
                    Bundle bundle = new Bundle();
                    // statsParams is created lazily on the shared sdk object, and the edits below
                    // stay on it for later requests and for the channel read by click statistics.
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

                            // Reward style 1 switches the stats channel to integral_wall_download;
                            // other styles keep whatever channel statsParams already holds.
                            if (request.extras.adData.getRewardStyle() == 1) {

                                sdk.statsParams.setStatsDetail(sdk.statsParams.getStatsDetail());
                                sdk.statsParams.setStatsChannel(AbstractStatistic.Ref.integral_wall_download.toString());
                            }

                            // The request's rid is carried in the stats URL field, so receivers
                            // can tie the completion back to this ad data.
                            sdk.statsParams.setStatsUrl(request.extras.adData.getRid());
                        }
                    }

                    bundle.putParcelable("EXTRA_STATS_PARAMS", sdk.statsParams);
                    bundle.putString("EXTERNAL_REQRUST_ID", request.extras.extraInfo);
                    bundle.putBoolean("EXTERNAL_CLICK_STATE",state.isClickState());
                    intent.putExtras(bundle);
                    sdk.context.sendBroadcast(intent);
                }
                // The page-close callback and rewardVideo.onAdClosed run on every dismiss, whether
                // or not the broadcast was sent.
                if (request != null) {
                    if (request.callback instanceof VideoAdRequest) {
                        ((VideoAdRequest) request.callback).onVideoPageClose();
                    }
                }
                rewardVideo.onAdClosed();
            }

            @Override
            public void onVideoPlayStart() {
                Logger.logDebug("SDKAdLoader_KS", "全屏视频广告播放开始");
                // Resets the shared click flag at the start of each playback so that a click from
                // an earlier ad cannot set region "2" for this one.
                sdk.loaded = false;
                AdStatistic.Builder builder = new AdStatistic.Builder("adinview");
                builder.setRequestType(RequestType.FULL_SCREEN_VIDEO.value()).setSource("sdk_" + request.vendor.name)
                        .setAdId(request.extras.adData.getAdId()).setPositionId(request.extras.adData.getAdPositionId())
                        .build().send();

                if (request.extras != null) {
                    if (request.extras.adData != null) {
                        final AdSdkInfo adSdkInfo = request.extras.adData.getAdSdkInfo();
                        if (adSdkInfo != null) {
                            // Download ads report a download show with their title and package;
                            // other ads, or ad data without sdk info, report a plain show.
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

                rewardVideo.onVideoStart(request);
            }

            @Override
            public void onVideoPlayEnd() {
                Logger.logDebug("SDKAdLoader_KS", "全屏视频广告播放完成");
                AdStatistic.Builder builder = new AdStatistic.Builder("adComplete");
                builder.setRequestType(RequestType.FULL_SCREEN_VIDEO.value()).setSource("sdk_" + request.vendor.name)
                        .setAdId(request.extras.adData.getAdId()).build().send();
                // playComplete is what later picks click action "5" and allows the completion
                // broadcast on dismiss.
                state.setPlayComplete(true);
                rewardVideo.onVideoComplete(request);
            }

            @Override
            public void onSkippedVideo() {
                Logger.logDebug("SDKAdLoader_KS", "全屏视频广告播放跳过");
                AdStatistic.Builder builder = new AdStatistic.Builder("skipclick");
                builder.setRequestType(RequestType.FULL_SCREEN_VIDEO.value()).setSource("sdk_" + request.vendor.name)
                        .setAdId(request.extras.adData.getAdId()).setPositionId(request.extras.adData.getAdPositionId()).build().send();
                // A skip leaves playComplete false unless the end was already reached, so the
                // following dismiss sends no broadcast.
                rewardVideo.onVideoSkipped(request);
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                Logger.logDebug("SDKAdLoader_KS", "全屏视频广告播放出错");
                rewardVideo.onVideoError(request);
            }
        });

        // The listener set above must already be in place here so that playback events from this
        // show are routed to it.
        sdk.fullScreenVideoAd.showFullScreenVideoAd(activity, null);
    }
}
