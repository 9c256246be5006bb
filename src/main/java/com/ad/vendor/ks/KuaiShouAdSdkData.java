/*
 * Adapts one SDK native ad to the app's ad data interface. Most getters read text, image URLs and
 * the material type straight from the wrapped KsNativeAd, and fall back to KSSDKUtils.toSdkInfo
 * for the package name and title. bindAdViewToContainer registers a container with the SDK. On a
 * reported click it sends an "adclick" statistic, notifies the listener set through
 * setInteractiveListener and schedules removal of a notification channel. clickAt places the SDK's
 * video view into a media container. Most methods read nativeAd without a null check, so it must
 * be non-null.
 */
package com.ad.vendor.ks;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.config.AdSdkDataInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.dorvabex.core.R;
import com.base.clog.Logger;
import com.base.common.tools.system.ActivityUtil;
import com.base.statistic.stats_own.AdStatistic;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.nativead.KsAppDownloadListener;
import com.kwad.sdk.nativead.KsImage;

import java.util.ArrayList;
import java.util.List;

public class KuaiShouAdSdkData implements AdSdkDataInterface {

    /**
     * The SDK ad that the getters read from; set in the constructor.
     */
    public KsNativeAd nativeAd;
    /**
     * Supplies the vendor name, request id and position id for the click statistic, and the extras
     * checked in the click log.
     */
    public SDKAdLoader.SdkAdRequestWrapper requestWrapper;
    /**
     * Null until setInteractiveListener is called; while it is null, clicks still send statistics
     * but skip the callback.
     */
    public AdInteractiveListener interactiveListener;
    public Context context;
    /**
     * Stays null when the constructor gets a null context, and then the tasks posted by
     * scheduleChannelDeletion do nothing.
     */
    public NotificationManager notificationManager;

    public KuaiShouAdSdkData(KsNativeAd nativeAd, SDKAdLoader.SdkAdRequestWrapper requestWrapper, Context context) {
        this.requestWrapper = requestWrapper;
        this.nativeAd = nativeAd;
        this.context = context;
        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    @Override
    public AdSdkInfo getAdInfo() {
        return KSSDKUtils.toSdkInfo(nativeAd);
    }

    @Override
    public String getAdType() {
        // Returns the package name from the converted info; a null info or an empty package gives
        // an empty string, so the result is never null.
        String result = "";
        AdSdkInfo sdkInfo = KSSDKUtils.toSdkInfo(nativeAd);
        if (sdkInfo != null && !TextUtils.isEmpty(sdkInfo.getPkg())) {
            result = sdkInfo.getPkg();
        }
        return result;
    }

    @Override
    public String getButtonText() {
        return nativeAd.getActionDescription();
    }

    @Override
    public String getImageUrl() {
        String imageUrl = "";
        // Only the first image is considered. A null or empty list, a null first entry or an entry
        // whose isValid() is false each give an empty string, and later images are not checked.
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            KsImage ksImage = nativeAd.getImageList().get(0);
            imageUrl = (ksImage == null || !ksImage.isValid()) ? "" : ksImage.getImageUrl();
        }
        return imageUrl;
    }

    @Override
    public SDKAdLoader.SdkAdRequestWrapper getRequestWrapper() {
        return requestWrapper;
    }

    @Override
    public String getContent() {
        // 返回广告描述
        return nativeAd.getAdDescription();
    }

    @Override
    public String getIcon() {
        // 广告icon
        return nativeAd.getAppIconUrl();
    }

    @Override
    public String getTitle() {
        String title = nativeAd.getAppName();
        // Prefers the app name and falls back to the converted info's title only when the app name
        // is null or empty. If the title is also empty, the original null or empty app name is
        // returned.
        if (TextUtils.isEmpty(title)) {
            AdSdkInfo sdkInfo = KSSDKUtils.toSdkInfo(nativeAd);
            if (sdkInfo != null && !TextUtils.isEmpty(sdkInfo.getTitle())) {
                title = sdkInfo.getTitle();
            }
        }
        return title;
    }

    @Override
    public List<String> getImageUrls() {
        List<String> imageUrlList = new ArrayList<>();
        List<KsImage> imageList = nativeAd.getImageList();
        // Unlike getImageUrl, this keeps every valid image and skips null or invalid entries, so
        // the list [invalid, valid] yields one URL, taken from index 1.
        if (imageList != null && !imageList.isEmpty()) {
            for (int i = 0; i < imageList.size(); i++) {
                KsImage ksImage = nativeAd.getImageList().get(i);
                if (ksImage != null && ksImage.isValid()) {
                    imageUrlList.add(ksImage.getImageUrl());
                }
            }
        }
        return imageUrlList;
    }

    @Override
    public ResponseAdType getResponseAdType() {
        ResponseAdType adType = null;
        int materialType = nativeAd.getMaterialType();
        // Any material type other than 0 to 3 falls to the default branch and returns null, so
        // callers must handle a null type.
        switch (materialType) {
            case 0:
                adType = ResponseAdType.LEFT_TEXT_RIGHT_IMAGE;
                break;
            case 1:
                adType = ResponseAdType.VIDEO;
                break;
            case 3:
                adType = ResponseAdType.THREE_SMALL_IMAGE;
                break;
            case 2:
                adType = ResponseAdType.ONE_BIG_IMAGE;
                break;
            default:
                break;
        }
        return adType;
    }

    public int getInteractionType() {
        return nativeAd.getInteractionType();
    }

    /**
     * This and the next four overrides do nothing; click handling lives in the listener registered
     * by bindAdViewToContainer.
     */
    @Override
    public void reportTouch(View adView, MotionEvent downEvent, MotionEvent upEvent) {

    }

    @Override
    public void bindAdView(View adView, View view) {
    }

    @Override
    public void onClick(View adView) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void bindAdViewWithType(final View container, final RequestType requestType) {
        // Binds with no call-to-action view, so the whole container becomes the clickable view.
        bindAdViewToContainer(container, requestType, null);
    }

    @Override
    public void bindAdViewToContainer(View container, final RequestType requestType, ViewGroup cta) {
        // 点击容器
        if(null == container){
            // With a null container nothing is registered, so no click statistic or listener
            // callback will ever fire for this ad.
            return;
        }

        // 可以点击的view集合
        List<View> clickViews = new ArrayList<>();
        // A given call-to-action group is the only clickable view; otherwise the container is. The
        // container is always the registration root and is cast to ViewGroup, so any other view
        // type throws ClassCastException.
        if(null!=cta){
            clickViews.add(cta);
        } else {
            clickViews.add(container);
        }

        // 创建交互类型的广告 View 响应监听器
        nativeAd.registerViewForInteraction((ViewGroup)container, clickViews, new KsNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                if (ad != null) {
                    Logger.logDebug(KuaiShouAdSdkImpl.TAG, "onAdClicked");
                    // requestType is captured at bind time but read only here, so it must be
                    // non-null when bindAdViewToContainer is called.
                    new AdStatistic.Builder("adclick").setRequestType(requestType.value())
                            .setSource("sdk_" + requestWrapper.vendor.name)
                            .setTitle(getTitle())
                            .setRequestId(requestWrapper.requestId)
                            .setPositionId(requestWrapper.getPositionId())
                            .build()
                            .send();
                    if (interactiveListener != null) {
                        interactiveListener.onAdClicked();
                    }
                    // Runs on every click whether or not a listener is set; whether anything is
                    // deleted is decided inside scheduleChannelDeletion.
                    scheduleChannelDeletion(notificationManager);
                    // isAdValid is true only for interaction type 1, so this log line appears only
                    // for that type, and only when ad data is attached.
                    if(requestWrapper.extras != null && requestWrapper.extras.adData!=null && isAdValid()){
                        Logger.logDebug(KuaiShouAdSdkImpl.TAG, "rewardVideoAd bar click task  "+ requestWrapper.extras.adData.isTask());
                    }
                }
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                if (ad != null) {
                    Logger.logDebug(KuaiShouAdSdkImpl.TAG, "onAdShow");
                }
            }
        });

        if (nativeAd.getInteractionType() == 1) { //下载类广告
            // Every callback is empty, so download progress and install events arrive but are
            // ignored.
            KsAppDownloadListener ksAppDownloadListener = new KsAppDownloadListener() {

                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadFinished() {
                }

                @Override
                public void onProgressUpdate(int progress) {
                }

                @Override
                public void onInstalled() {
                }

            };
            nativeAd.setDownloadListener(ksAppDownloadListener);
        }

    }

    /**
     * Deletes one fixed notification channel twice, 2 s and 6 s after the call, and only when the
     * global config enables it. A channel that appears between the two times, say at 3 s, is still
     * removed by the second task.
     */
    public static void scheduleChannelDeletion(final NotificationManager notificationManager) {
        // deleteNotificationChannel exists only from API 26 (O), so earlier releases skip the
        // whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && BoAdManager.getGlobalConfig().removeNotificationChannel) {
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (notificationManager != null) {
                        notificationManager.deleteNotificationChannel("TencentAdNetCH1");
                    }
                }
            };
            handler.postDelayed(runnable, 2000);

            Runnable runnable1 = new Runnable() {
                @Override
                public void run() {
                    if (notificationManager != null) {
                        notificationManager.deleteNotificationChannel("TencentAdNetCH1");
                    }
                }
            };
            handler.postDelayed(runnable1, 6000);
        }
    }

    @Override
    public void setInteractiveListener(AdInteractiveListener listener) {
        interactiveListener = listener;
    }

    @Override
    public View getAdView() {
        // Builds no view of its own; callers pass in the container to bind instead.
        return null;
    }

    @Override
    public boolean isAdValid() {
        // True only for interaction type 1, the type bindAdViewToContainer treats as a download
        // ad; every other type gives false.
        return 1 == nativeAd.getInteractionType();
    }

    /**
     * Performs no click: it mounts the SDK's video view into the ad layout, and only while the
     * context is still valid.
     */
    @Override
    public void clickAt(final View adView, int width, int height) {
        if(adView==null){
            return;
        }
        //判断context是否存活
        if (!ActivityUtil.isContextValid(context)) {
            return;
        }

        // A view that is not a ViewGroup is ignored.
        if(adView instanceof ViewGroup) {
            try {
                View mediaContainer = adView;
                // If the layout has the toutiao_video_wrapper child, that child is made visible
                // and receives the video; otherwise the video goes directly into adView.
                View media = adView.findViewById(R.id.toutiao_video_wrapper);
                if (media != null) {
                    media.setVisibility(View.VISIBLE);
                    mediaContainer = media;
                }

                //获取视频播放view，由SDK内部渲染，在媒体容器内展示视频广告
                final View videoView = nativeAd.getVideoView(context, false);
                // When the SDK returns no video view, the layout is left unchanged.
                if (videoView != null) {
                    // 添加到媒体容器上
                    if(videoView.getParent() == null && mediaContainer instanceof ViewGroup) {
                        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                        videoView.setLayoutParams(params);
                        ((ViewGroup) mediaContainer).removeAllViews();
                        ((ViewGroup) mediaContainer).addView(videoView);
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
