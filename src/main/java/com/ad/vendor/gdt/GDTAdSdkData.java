/*
 * Wraps one native unified ad from the GDT SDK so the app's generic ad code can read its text,
 * images and layout kind, and bind it to a view. The constructor keeps the SDK ad, the request
 * wrapper and a NotificationManager. Getters read from the SDK ad, while ad metadata comes from
 * the request wrapper's extras, with an empty AdSdkInfo as the fallback. Clicks are reported only
 * once bindAdViewToContainer has run: it registers the clickable views and installs the listener
 * that records click statistics, notifies the listener set through setInteractiveListener, and
 * schedules notification channel cleanup. clickAt separately attaches a media view for video ads.
 */
package com.ad.vendor.gdt;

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
import com.base.statistic.stats_own.AdStatistic;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:     广点通原生广告数据封装
 */
public class GDTAdSdkData implements AdSdkDataInterface {
    public static final String TAG = "SDKAdLoader_GDT";

    public Context context;
    public NativeUnifiedADData nativeAdData;
    public SDKAdLoader.SdkAdRequestWrapper requestWrapper;
    /**
     * Set through setInteractiveListener and may stay null; the click callback checks for null
     * before notifying.
     */
    public AdInteractiveListener interactiveListener;
    /**
     * Null when the constructor got a null context; deleteChannelDelayed accepts that by checking
     * before each delete.
     */
    public NotificationManager notificationManager;

    public GDTAdSdkData(NativeUnifiedADData adData, SDKAdLoader.SdkAdRequestWrapper obj, Context context) {
        this.nativeAdData = adData;
        this.context = context;
        requestWrapper = obj;

        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Walks requestWrapper.extras.adData and returns its AdSdkInfo. Any null link along the way,
     * or a null info, yields a fresh empty AdSdkInfo instead, so callers never get null.
     */
    private AdSdkInfo getAdSdkInfo() {
        if (requestWrapper != null && requestWrapper.extras != null && requestWrapper.extras.adData != null) {
            AdSdkInfo tmp = requestWrapper.extras.adData.getAdSdkInfo();
            if (tmp != null) {
                return tmp;
            }
        }
        return new AdSdkInfo();
    }

    @Override
    public AdSdkInfo getAdInfo() {
        return getAdSdkInfo();
    }

    /**
     * Validity here is whether the SDK reports an app ad; the click callback uses it only to
     * decide whether to log the task flag.
     */
    @Override
    public boolean isAdValid() {
        return nativeAdData.isAppAd();
    }

    @Override
    public String getAdType() {
        AdSdkInfo info = getAdSdkInfo();

        String adType = "";
        if (info != null) {
            adType = info.getPkg();
        }

        return adType;
    }

    @Override
    public void destroy() {
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
    }

    /**
     * Prefers the single image URL and falls back to the first entry of the image list when that
     * URL is null or empty. For example, an empty main URL with a list of three returns the first
     * of the three. If both are missing, the null or empty main value is returned.
     */
    @Override
    public String getImageUrl() {
        String value = nativeAdData.getImgUrl();
        if (TextUtils.isEmpty(value) && nativeAdData.getImgList() != null && nativeAdData.getImgList().size() > 0) {
            value = nativeAdData.getImgList().get(0);
        }
        return value;
    }

    @Override
    public SDKAdLoader.SdkAdRequestWrapper getRequestWrapper() {
        return requestWrapper;
    }

    /**
     * Left empty; click reporting comes from the NativeADEventListener installed in
     * bindAdViewToContainer.
     */
    @Override
    public void onClick(View adView) {

    }

    @Override
    public String getContent() {
        return nativeAdData.getDesc();
    }

    @Override
    public String getIcon() {
        return nativeAdData.getIconUrl();
    }

    @Override
    public String getTitle() {
        return nativeAdData.getTitle();
    }

    /**
     * Passed straight through from the SDK. getResponseAdType calls size() on it, when non-null,
     * for every non-video ad.
     */
    @Override
    public List<String> getImageUrls() {
        return nativeAdData.getImgList();
    }

    /**
     * Returns null because this wrapper renders into a view that the caller supplies to
     * bindAdViewToContainer.
     */
    @Override
    public View getAdView() {
        return null;
    }

    /**
     * Checks in order. Pattern type 2 is reported as video. Otherwise, three or more images give
     * the three-small-image layout. Otherwise, a FEEDS_BIG request gives one big image. Anything
     * else falls back to left text with a right image. For example, a non-video ad with two images
     * on a FEEDS_BIG request is ONE_BIG_IMAGE.
     */
    @Override
    public ResponseAdType getResponseAdType() {
        if (nativeAdData.getAdPatternType() == 2) {
            return ResponseAdType.VIDEO;
        }
        if (getImageUrls() != null && getImageUrls().size() >= 3) {
            return ResponseAdType.THREE_SMALL_IMAGE;
        }
        if (requestWrapper != null && RequestType.FEEDS_BIG == requestWrapper.requestType) {
            return ResponseAdType.ONE_BIG_IMAGE;
        }
        return ResponseAdType.LEFT_TEXT_RIGHT_IMAGE;
    }

    @Override
    public void onResume() {
        if (nativeAdData != null) {
            nativeAdData.resume();
        }
    }

    /**
     * Left empty; binding goes through bindAdViewWithType or bindAdViewToContainer, which take the
     * request type used in click statistics.
     */
    @Override
    public void bindAdView(View adView, View clickView) {

    }

    /**
     * Passes no explicit click view, so every direct child of the container becomes clickable.
     */
    @Override
    public void bindAdViewWithType(View adView, final RequestType type) {
        bindAdViewToContainer(adView, type, null);
    }

    /**
     * The SDK binds to a NativeAdContainer. If adView is not one, this method looks for a
     * descendant with id ad_gdt_native_ad_container and uses that. When neither is found, a caught
     * exception is posted to the crash reporter before binding goes on with the view as given.
     */
    @Override
    public void bindAdViewToContainer(View adView, final RequestType type, ViewGroup mAdClickView) {
        if (!(adView instanceof NativeAdContainer)) {
            boolean report = true;
            if (adView != null) {
                View v = adView.findViewById(R.id.ad_gdt_native_ad_container);
                if (v != null && v instanceof NativeAdContainer) {
                    adView = v;
                    report = false;
                }
            }
            if (report) {
                CrashReport.postCatchedException(new Exception());
            }
        }

        Logger.logDebug(TAG, "onExpose===GDTAdSdkData===" + this);
        Logger.logDebug(TAG, "onExpose===mADData==" + nativeAdData);

        List<View> clickableViews = new ArrayList<>();

        // With no explicit click view, each direct child of the container is registered; a
        // container holding an image and a title makes both clickable. Otherwise only mAdClickView
        // is registered.
        if (mAdClickView == null) {
            for (int i = 0; i < ((NativeAdContainer) adView).getChildCount(); i++) {
                clickableViews.add(((NativeAdContainer) adView).getChildAt(i));
            }
        } else {
            clickableViews.add(mAdClickView);
        }

        Logger.logDebug(TAG, "onExpose===mADData==adPatternType==" + nativeAdData.getAdPatternType());

        // Registers the container and the clickable views with the SDK; the third argument is
        // passed as null.
        nativeAdData.bindAdToView(context,
                (NativeAdContainer) adView,
                null,
                clickableViews);

        // The listener captures type, so click statistics carry the request type given to this
        // bind call.
        nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                Logger.logDebug(TAG, "广告被点击");
                // Reads the vendor, requestId and position from requestWrapper, so click reporting
                // needs a non-null requestWrapper.
                new AdStatistic.Builder("adclick")
                        .setAdPosType(type.value())
                        .setFrom("sdk_" + requestWrapper.vendor.name)
                        .setTitle(getTitle())
                        .setAdId(requestWrapper.requestId)
                        .setAdPosId(requestWrapper.getPositionId())
                        .build().collect();
                if (interactiveListener != null) {
                    interactiveListener.onAdClicked();
                }
                deleteChannelDelayed(notificationManager);

                if (requestWrapper.extras != null && requestWrapper.extras.adData != null) {
                    if (isAdValid()) {
                        Logger.logDebug(TAG, "rewardVideoAd bar click task  " + requestWrapper.extras.adData.isTask());
                    }
                }
            }

            @Override
            public void onADError(AdError error) {
                Logger.logDebug(TAG, "错误回调 error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
            }

            @Override
            public void onADExposed() {
                Logger.logDebug(TAG, "广告曝光");
            }

            @Override
            public void onADStatusChanged() {
                Logger.logDebug(TAG, "广告状态变化");
            }
        });
    }

    /**
     * Runs only on API 26 and later, and only when the global config enables it. It posts two
     * removals of the same fixed notification channel, at 2000 ms and 6000 ms after the call; the
     * second removal deletes the channel again if it has reappeared by then. A null manager turns
     * both runs into no-ops. new Handler() binds to the calling thread's looper, so the caller's
     * thread must have one, such as the main thread.
     */
    public static void deleteChannelDelayed(final NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= 26 && BoAdManager.getGlobalConfig().enableChannelCleanup) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (notificationManager != null) {
                        notificationManager.deleteNotificationChannel("TencentAdNetCH1");
                    }
                }
            }, 1000 * 2);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (notificationManager != null) {
                        notificationManager.deleteNotificationChannel("TencentAdNetCH1");
                    }
                }
            }, 1000 * 6);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops click notifications.
     */
    @Override
    public void setInteractiveListener(AdInteractiveListener l) {
        interactiveListener = l;
    }

    /**
     * Prepares video playback rather than clicking. It finds ad_media_view under rootView and, for
     * pattern type 2 ads only, shows the view and sizes it to width by height, creating layout
     * params if none exist. It then binds the view to the SDK with muted autoplay, a cover image
     * and user control off. Returns quietly when the media view is absent; non-video ads leave it
     * untouched.
     */
    @Override
    public void clickAt(View rootView, int width, int height) {
        MediaView mMediaView = ((MediaView) rootView.findViewById(R.id.ad_media_view));
        if (mMediaView == null) {
            return;
        }
        if (nativeAdData.getAdPatternType() == 2) {
            mMediaView.setVisibility(View.VISIBLE);
            final ViewGroup.LayoutParams lp = mMediaView.getLayoutParams();
            if (lp == null) {
                mMediaView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            } else {
                lp.width = width;
                lp.height = height;
                mMediaView.setLayoutParams(lp);
            }
            nativeAdData.bindMediaView(mMediaView,
                    new VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .setNeedCoverImage(true)
                            .setEnableUserControl(false)
                            .build(), new NativeADMediaListener() {

                        @Override
                        public void onVideoInit() {
                            Logger.logDebug(TAG, "onVideoInit: ");
                        }

                        @Override
                        public void onVideoLoading() {
                            Logger.logDebug(TAG, "onVideoLoading: ");
                        }

                        @Override
                        public void onVideoReady() {
                            Logger.logDebug(TAG, "onVideoReady: ");
                        }

                        @Override
                        public void onVideoLoaded(int i) {
                            Logger.logDebug(TAG, "onVideoLoaded: ");
                        }

                        @Override
                        public void onVideoStart() {
                            Logger.logDebug(TAG, "onVideoStart: ");
                        }

                        @Override
                        public void onVideoPause() {
                            Logger.logDebug(TAG, "onVideoPause: ");
                        }

                        @Override
                        public void onVideoResume() {
                            Logger.logDebug(TAG, "onVideoResume: ");
                        }

                        @Override
                        public void onVideoCompleted() {
                            Logger.logDebug(TAG, "onVideoCompleted: ");
                        }

                        @Override
                        public void onVideoStop() {
                            Logger.logDebug(TAG, "onVideoStop: ");
                        }

                        @Override
                        public void onVideoClicked() {
                            Logger.logDebug(TAG, "onVideoClicked: ");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            Logger.logDebug(TAG, "onVideoError: ");
                        }
                    });
        }
    }

    @Override
    public void reportTouch(View v, MotionEvent e, MotionEvent ex) {

    }

    @Override
    public String getButtonText() {
        return "立即查看";
    }
}
