/*
 * Adapts one Toutiao native ad to the app's AdSdkDataInterface. Getters read title, description,
 * icon and images from the ad, and getResponseAdType picks a layout from its image mode.
 * bindAdViewToContainer registers the views with the SDK, whose click callbacks report an adclick
 * statistic, notify the interactive listener, schedule deletion of a notification channel and run
 * the download-task logging. The static handle*Task helpers share one pattern: when the request's
 * ad data is marked as a task, they log the title, package and url reflected by ReflectUtils.
 * clickAt places the SDK's video view for video-mode ads.
 */
package com.ad.vendor.tt;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.config.AdSdkDataInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.dorvabex.core.R;
import com.base.clog.Logger;
import com.base.common.tools.system.ToastManager;
import com.base.statistic.stats_own.AdStatistic;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoAdSdkData implements AdSdkDataInterface {

    /**
     * Read inside click callbacks for the statistic's channel, category and strategy, so it must
     * be non-null with a vendor set by the time a click arrives.
     */
    public SDKAdLoader.SdkAdRequestWrapper requestWrapper;
    public TTNativeAd nativeAd;

    public AdInteractiveListener interactiveListener;

    public Context context;

    public NotificationManager notificationManager;
    /**
     * sdkObj must be non-null, since its image list is read right away. A null context leaves
     * notificationManager null, which deleteOldChannels tolerates.
     */
    public ToutiaoAdSdkData(TTNativeAd sdkObj, SDKAdLoader.SdkAdRequestWrapper requestPackage, Context context) {
        nativeAd = sdkObj;
        requestWrapper = requestPackage;
        this.context = context;
        if(nativeAd.getImageList() != null ) {
            Logger.logDebug(ToutiaoAdAdkImpl.TAG, "mTTFeedAd getImageMode = " + nativeAd.getImageMode() + "image size = " + nativeAd.getImageList().size());
        }
        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

    }

    /**
     * Static accessor used from the anonymous click listener to reach this instance's manager.
     */
    public static NotificationManager getNotificationManager(ToutiaoAdSdkData data) {
        return data.notificationManager;
    }

    @Override
    public boolean isAdValid() {
        // Valid only for ads whose interaction type is 4; a null ad gives false.
        return nativeAd != null && nativeAd.getInteractionType() == 4;
    }

    @Override
    public String getAdType() {
        // Despite the getter's name, returns the package name reflected from the ad, or an empty
        // string when nativeAd is null.
        if (nativeAd != null) {
            AdSdkInfo adSdkInfo = ReflectUtils.buildAdSdkInfo(nativeAd);
            if (adSdkInfo != null) {
                return adSdkInfo.getPkg();
            }
        }
        return "";
    }

    @Override
    public String getButtonText() {
        // Every interaction type gets the same label, including 4 and 5.
        if (nativeAd.getInteractionType() == 4) {
            return "查看详情";
        } else if (nativeAd.getInteractionType() == 5) {
            return "查看详情";
        }
        return "查看详情";

    }

    @Override
    public String getImageUrl() {
        // Returns the first image's url, or an empty string when the list is null or empty.
        if(nativeAd.getImageList()!= null && !nativeAd.getImageList().isEmpty()) {
           return nativeAd.getImageList().get(0).getImageUrl();
        }
        return "";
    }

    @Override
    public SDKAdLoader.SdkAdRequestWrapper getRequestWrapper() {
        return requestWrapper;
    }

    @Override
    public String getContent() {
        return nativeAd.getDescription();
    }

    @Override
    public String getIcon() {
        TTImage icon = nativeAd.getIcon();
        // Returns null when the ad has no icon, unlike getImageUrl, which returns an empty string.
        if (icon != null) {
            return icon.getImageUrl();
        }
        return null;
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public List<String> getImageUrls() {
        // Never null: a missing image list yields an empty list.
        List<String> urls = new ArrayList<>();
        if(nativeAd.getImageList()!= null ) {
           for(TTImage image :nativeAd.getImageList()) {
               urls.add(image.getImageUrl());
           }
        }
        return urls;
    }

    @Override
    public ResponseAdType getResponseAdType() {
        // Mode 4 needs at least three urls. For example, mode 4 with two images matches no branch
        // and falls to LEFT_TEXT_RIGHT_IMAGE, as does any mode other than 3, 4 or 5.
        if(nativeAd.getImageMode() == 4 && getImageUrls() != null && getImageUrls().size() >= 3) {
            return ResponseAdType.THREE_SMALL_IMAGE;

        } else  if(nativeAd.getImageMode() == 3 ){
            return ResponseAdType.ONE_BIG_IMAGE;

        } else if(nativeAd.getImageMode() == 5){
            return ResponseAdType.VIDEO;
        }else {
            return ResponseAdType.LEFT_TEXT_RIGHT_IMAGE;
        }
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug(ToutiaoAdAdkImpl.TAG,"onClick");
    }

    @Override
    public View getAdView() {
        return  nativeAd.getAdView();
    }

    @Override
    public void setInteractiveListener(AdInteractiveListener listener) {
        interactiveListener = listener;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void bindAdViewWithType(View view, RequestType type) {
        // Passes a null container, so the view itself is used as the container and must be a
        // ViewGroup.
        bindAdViewToContainer(view,type, null);

    }

    @Override
    public void bindAdViewToContainer(View view, final RequestType type, ViewGroup container) {
        Logger.logDebug(ToutiaoAdAdkImpl.TAG,"onExpose===ToutiaoAdSdkData===" + this);
        Logger.logDebug(ToutiaoAdAdkImpl.TAG,"onExpose===mTTFeedAd==" + nativeAd);
        // view is cast to ViewGroup in the next call whatever container is, so a non-ViewGroup
        // view throws ClassCastException.
        ViewGroup adViewContainer = container == null ? (ViewGroup) view : container;
        nativeAd.registerViewForInteraction((ViewGroup) view, adViewContainer, new TTNativeAd.AdInteractionListener() {


            // Reports the click, tells the interactive listener, schedules the channel cleanup and
            // runs the task logging; a null ad skips all of it.
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    Logger.logDebug(ToutiaoAdAdkImpl.TAG,"onAdClicked");
                    // type, captured from the bind call, and requestWrapper.vendor must be
                    // non-null here, or building the statistic throws.
                    new AdStatistic.Builder("adclick")
                            .requestType(type.value())
                            .channel("sdk_" + requestWrapper.vendor.name)//广告渠道名
                            .title(getTitle())
                            .category(requestWrapper.categoryId)
                            .strategy(requestWrapper.getStrategyId())
                            .build().report();

                    if (interactiveListener != null) {
                        interactiveListener.onAdClicked();
                    }
                    // deleteOldChannels creates Handlers, so the thread delivering this callback
                    // must have a Looper.
                    deleteOldChannels(getNotificationManager(ToutiaoAdSdkData.this));
                    handleNativeTask(ad, requestWrapper);
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // Repeats onAdClicked's steps exactly, so a creative click is reported under the
                // same adclick event.
                if (ad != null) {
                    Logger.logDebug(ToutiaoAdAdkImpl.TAG,"onAdCreativeClick");
                    new AdStatistic.Builder("adclick")
                            .requestType(type.value())
                            .channel("sdk_" + requestWrapper.vendor.name)//广告渠道名
                            .title(getTitle())
                            .category(requestWrapper.categoryId)
                            .strategy(requestWrapper.getStrategyId())
                            .build().report();


                    if (interactiveListener != null) {
                        interactiveListener.onAdClicked();
                    }
                    deleteOldChannels(getNotificationManager(ToutiaoAdSdkData.this));
                    handleNativeTask(ad, requestWrapper);
                }

            }


            @Override
            public void onAdShow(TTNativeAd ad) {
                // Only logs; no impression statistic is sent from here.
                if (ad != null) {
                    Logger.logDebug(ToutiaoAdAdkImpl.TAG,"onAdShow");
                }
            }
        });
    }

    @Override
    public void clickAt(View view, int x, int y) {
        // Despite its name, this only attaches video. For image mode 5 it shows
        // toutiao_video_wrapper inside view and puts the SDK's ad view there, using x and y as
        // layout width and height; other modes return at once.
        Logger.logDebug(ToutiaoAdAdkImpl.TAG,"bindVideo imagemode = " + nativeAd.getImageMode());
        if (nativeAd.getImageMode() != 5) {
            return;
        }
        if (view != null) {
            View videoContainerView = view.findViewById(R.id.toutiao_video_wrapper);
            if(videoContainerView != null && videoContainerView instanceof ViewGroup){
                try {
                    // setVisibility comes first, so an exception in the later steps is swallowed
                    // with the wrapper already visible. removeAllViews before addView keeps
                    // repeated calls from stacking video views.
                    videoContainerView.setVisibility(View.VISIBLE);
                    View videoView = nativeAd.getAdView();
                    videoView.setLayoutParams(new ViewGroup.LayoutParams(x, y));
                    ((ViewGroup)videoContainerView).removeAllViews();
                    ((ViewGroup)videoContainerView).addView(videoView);
                }catch (Exception e) {

                }

            }
        }
    }

    @Override
    public void reportTouch(View view, MotionEvent downEvent, MotionEvent motionEvent) {

    }

    @Override
    public void bindAdView(View view, View adView) {
    }


    @Override
    public void destroy() {
    }

    @Override
    public AdSdkInfo getAdInfo() {
        // Returns null only when there is no native ad; otherwise returns a fresh AdSdkInfo from
        // ReflectUtils.
        if (nativeAd != null) {
            return ReflectUtils.buildAdSdkInfo(nativeAd);
        }
        return null;
    }

    /**
     * Forwards to handleDownloadTask unchanged.
     */
    public static void handleNativeTask(TTNativeAd nativeAd, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        handleDownloadTask(nativeAd,requestWrapper);
    }
    /**
     * Nothing happens for a null ad, wrapper, extras or adData. With all present it only logs, and
     * it builds AdSdkInfo only when adData.isTask() is true.
     */
    public static void handleExpressTask(TTNativeExpressAd nativeAd, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {

        if(nativeAd != null && requestWrapper != null ) {
            if(requestWrapper.extras != null && requestWrapper.extras.adData != null ) {
                boolean pkg = requestWrapper.extras.adData.isTask();
                Logger.logDebug(ToutiaoAdAdkImpl.TAG,"handleTemplateDownloadTask click task  " + pkg);
                if(pkg) {
                    AdSdkInfo adSdkInfo = ReflectUtils.buildAdSdkInfo(nativeAd);
                    Logger.logDebug(ToutiaoAdAdkImpl.TAG,"handleTemplateDownloadTask: touTiaoAdTitle=" + adSdkInfo.getTitle() +
                            "=="+adSdkInfo.getPkg() + "=="+adSdkInfo.getUrl());
                }
            }
        }
    }
    /**
     * Same checks and logging as handleExpressTask, for reward video ads.
     */
    public static void handleRewardTask(TTRewardVideoAd nativeAd, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        if(nativeAd != null && requestWrapper != null ) {
            if(requestWrapper.extras != null && requestWrapper.extras.adData != null ) {
                boolean pkg = requestWrapper.extras.adData.isTask();
                Logger.logDebug(ToutiaoAdAdkImpl.TAG,"handleRewardDownloadTask click task  " + pkg);
                if(pkg) {
                    AdSdkInfo adSdkInfo = ReflectUtils.buildAdSdkInfo(nativeAd);
                    Logger.logDebug(ToutiaoAdAdkImpl.TAG,"handleRewardDownloadTask: touTiaoAdTitle=" + adSdkInfo.getTitle() +
                            "=="+adSdkInfo.getPkg() + "=="+adSdkInfo.getUrl());
                }
            }
        }
    }
    /**
     * Same pattern again for native ads; reached from both click callbacks through
     * handleNativeTask.
     */
    public static void handleDownloadTask(TTNativeAd nativeAd, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        if(nativeAd != null && requestWrapper != null ) {
            if(requestWrapper.extras != null && requestWrapper.extras.adData != null ) {
                boolean pkg = requestWrapper.extras.adData.isTask();
                Logger.logDebug(ToutiaoAdAdkImpl.TAG,"handleDownloadTask click task  " + pkg);
                if(pkg) {
                    AdSdkInfo adSdkInfo = ReflectUtils.buildAdSdkInfo(nativeAd);
                    Logger.logDebug(ToutiaoAdAdkImpl.TAG,"handleDownloadTask: touTiaoAdTitle=" + adSdkInfo.getTitle() +
                            "=="+adSdkInfo.getPkg() + "=="+adSdkInfo.getUrl());
                }
            }
        }
    }

    public static void deleteOldChannels(final NotificationManager notificationManager) {

        // Acts only on Android O and later, where notification channels and
        // deleteNotificationChannel exist, and only when the global config asks for it; otherwise
        // it returns without scheduling anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && BoAdManager.getGlobalConfig().clearNotificationChannel) {
            // Each new Handler binds to the calling thread's Looper, so the caller must be on a
            // Looper thread. The same channel is deleted once after 2000 ms and again after 6000
            // ms.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // A null manager, which comes from a null context, skips the deletion.
                            if (notificationManager != null) {
                                notificationManager.deleteNotificationChannel("111111");
                            }

                        }
                    }, 2000);

            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (notificationManager != null) {
                                notificationManager.deleteNotificationChannel("111111");
                            }

                        }
                    }, 6000);

        }

    }

    /**
     * Attaches a per-ad download listener whose toastShown flag limits it to one start toast,
     * independent of the static map in ToutiaoAdAdkImpl.
     */
    private void bindDownloadListener(TTFeedAd mTTFeedAd) {
        mTTFeedAd.setDownloadListener(new TTAppDownloadListener() {
            public boolean toastShown = false;

            @Override
            public void onIdle() {
            }


            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Example: a first callback with currBytes 5 shows nothing; one with 11 shows the
                // toast and sets the flag, so every later callback skips it.
                if (currBytes > 10 && !toastShown) {
                    ToastManager.makeSafeToast(context, "开始下载应用", Toast.LENGTH_SHORT).show();
                    toastShown = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }



}
