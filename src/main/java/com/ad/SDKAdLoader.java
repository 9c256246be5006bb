/*
 * Queues ad requests to several vendor SDK objects, caps how many run at once, and drives the
 * reward-video flow that first asks the BORING_API source which kind of ad to play. enqueueRequest
 * wraps each caller callback in an SdkAdRequestWrapper, adds it to pendingRequests and calls
 * startNextRequest. That method moves one wrapper into loadingRequests and hands it to the SDK
 * object matching its vendor. The wrapper's result handlers forward to the caller, remove the
 * request from loadingRequests and post a main-thread message that dispatches the next pending
 * one; a 10-second timer reports onNoAd for any request still loading. playRewardVideoAndLoad then
 * either shows the returned ad or chains a second request, and uses the static currentAdId so only
 * the latest flow's ad is shown.
 */
package com.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.session.video.VideoAdRequest;
import com.ad.vendor.bo.BoringAdSdkImpl;
import com.ad.vendor.gdt.GDTAdSdkImpl;
import com.ad.vendor.ks.KuaiShouAdSdkImpl;
import com.ad.vendor.tm.TMTaskAdSdkImpl;
import com.ad.vendor.tt.ToutiaoAdAdkImpl;
import com.ad.view.dialog.RewardVideoLoadErrorDialog;
import com.ad.view.dialog.RewardVideoLoadingDialog;
import com.base.clog.Logger;
import com.base.config.multiapps.params.StatsParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Reached as a shared instance through getInstance, but the constructor is public; all instances
 * share the static currentAdId.
 */
public class SDKAdLoader {

    /**
     * Per-request data carried by the wrapper to the vendor SDKs. playRewardVideoAndLoad reuses
     * one instance for the first request and for any chained request, so the adId and adData
     * written between the two stages carry over.
     */
    public static class SdkAdRequetExtras {

        /**
         * 广告位标识
         */
        public String adPositionId;
        /**
         * 广告唯一标识
         */
        public String adId;

        /**
         * 场景
         */
        public String scene;

        /**
         * 扩展字段信息
         */
        public String extraInfo;

        /**
         * SDK判断使用的广告样式
         */
        public String sdkStyle;


        /**
         * 记录广告数据
         */
        public AdData adData;

        public LinearLayout layout;

        public LinearLayout secondLayout;
        public float touchX;
        public float touchY;

        /**
         * 点击状态
         */
        public String clickState;

        /**
         * Copies the position, style and the AdData itself into e. adId is overwritten only when
         * the data carries a non-empty one, so an id already in e survives an AdData without one.
         * Both arguments must be non-null.
         */
        public static void fillFromAdData(SdkAdRequetExtras e, AdData data) {
            e.adPositionId = data.getAdPositionId();
            if (!TextUtils.isEmpty(data.getAdId())) {
                e.adId = data.getAdId();
            }
            e.sdkStyle = data.getSdkStyle();
            e.adData = data;

        }
    }

    /**
     * Result callbacks for one queued request. Besides the vendor SDKs, the loader's own timeout
     * calls onNoAd, with the message "load timeout".
     */
    public interface SdkAdRequest {
        void onNoAd(SdkAdRequestWrapper requestWrapper, String message);
        void onDataLoaded(AdSdkDataInterface dataInterface);
        void onAdLoaded(AdSdkViewInterface adView, SdkAdRequestWrapper requestWrapper);
        void onAdClicked(AdSdkViewInterface adRequest, SdkAdRequestWrapper requestWrapper);
    }



    /**
     * Queue entry that binds one request to its vendor, type, id and extras, and stands between
     * the vendor SDKs and the caller's callback. Three of its handlers end the request: they
     * forward first, then pop it from loadingRequests by requestId and schedule the next dispatch.
     * onAdClicked only forwards.
     */
    public static class SdkAdRequestWrapper implements SdkAdRequest{
        public SdkAdRequest callback;
        public AdSdkVendor vendor;
        public RequestType requestType;
        public String requestId;
        public SDKAdLoader loader;
        public SdkAdRequetExtras extras;

        public SdkAdRequestWrapper(SdkAdRequest callback, AdSdkVendor adSdkVendor, RequestType requestType, String requestId, SDKAdLoader loader, SdkAdRequetExtras extras) {
            this.callback = callback;
            this.vendor = adSdkVendor;
            this.requestType = requestType;
            this.requestId = requestId;
            this.extras = extras;
            this.loader = loader;
        }

        @Override
        public void onAdLoaded(AdSdkViewInterface adView, SdkAdRequestWrapper requestWrapper) {
            // The callback runs while the request still holds a slot in loadingRequests; the slot
            // is freed only after the callback returns.
            callback.onAdLoaded(adView,requestWrapper);
            // Pops by the requestId of the wrapper passed in as the argument, not by
            // this.requestId.
            loader.popLoadingRequest(requestWrapper.requestId);
            loader.scheduleLoad();
            Logger.logDebug("SDKAdLoader", "onAdLoaded---");
        }

        @Override
        public void onAdClicked(AdSdkViewInterface adRequest, SdkAdRequestWrapper requestWrapper) {
            callback.onAdClicked(adRequest,requestWrapper);
            Logger.logDebug("SDKAdLoader", "onAdClicked---");
        }

        public String getPositionId() {
            // Gives an empty string, not null, when no extras were set.
            return extras != null ? extras.adPositionId : "";
        }

        /**
         * The content category the ad is shown in (none unless the caller sets one), and the own ad
         * server's decision (its rid) that chose this vendor's ad.
         */
        public String categoryId;

        public String getStrategyId() {
            // Null when there are no extras or no AdData, as for a request enqueued without server
            // data.
            return extras != null && extras.adData != null ? extras.adData.getRid() : null;
        }




        @Override
        public void onDataLoaded(AdSdkDataInterface dataInterface) {
            callback.onDataLoaded(dataInterface);
            // The id comes from the wrapper attached to dataInterface, so getRequestWrapper() must
            // return a non-null wrapper here.
            loader.popLoadingRequest(dataInterface.getRequestWrapper().requestId);
            loader.scheduleLoad();
            Logger.logDebug("SDKAdLoader", "onAdLoaded--------");
        }

        @Override
        public void onNoAd(SdkAdRequestWrapper requestWrapper, String message) {
            callback.onNoAd(requestWrapper,message);
            // The timeout runnable also calls this after it has already removed the wrapper; the
            // pop then finds no match and changes nothing.
            loader.popLoadingRequest(requestWrapper.requestId);
            loader.scheduleLoad();
            Logger.logDebug("SDKAdLoader", "onNoAd---");
        }


    }


    /**
     * Assigned lazily by getInstance; the constructor does not set it.
     */
    public static SDKAdLoader instance;

    public ToutiaoAdAdkImpl toutiaoSdk;
    public GDTAdSdkImpl gdtSdk;
    public BoringAdSdkImpl boringSdk;
    public TMTaskAdSdkImpl tmTaskSdk;
    public KuaiShouAdSdkImpl kuaiShouSdk;
    /**
     * Requests waiting for a slot, dispatched oldest first from index 0.
     */
    public List<SdkAdRequestWrapper> pendingRequests;
    /**
     * Requests handed to an SDK and not yet finished or timed out. startNextRequest checks the cap
     * before adding, so it never grows past MAX_LOADING_COUNT.
     */
    public List<SdkAdRequestWrapper> loadingRequests;
    public static final String TAG = "SDKAdLoader";
    /**
     * Message code for the main-thread handler; messages with any other code are ignored.
     */
    public static final int WHAT_LOAD_NEXT = 1;
    /**
     * With 50 requests loading, startNextRequest returns at once and new ones wait in
     * pendingRequests until a finish or a timeout calls scheduleLoad.
     */
    public static final int MAX_LOADING_COUNT = 50;
    public Context context;
    public long requestCount = 0;
    /**
     * Id of the reward-video flow whose ad may be shown. It is static, so every loader instance
     * shares it, and it is cleared to an empty string when the loading dialog reports dismissal.
     */
    public static String currentAdId;


    public static final String TYPE_BANNER = "BANNER";
    public static final String TYPE_INTERSTITIAL = "INTERSTITIAL";
    public static final String TYPE_TEMPLATE = "TEMPLATE";
    public static final String TYPE_NATIVE = "NATIVE";
    /**
     * Holds the same value as TYPE_NATIVE.
     */
    public static final String TYPE_NATIVE_AD = "NATIVE";


    public static final String ACTION_REWARD_VIDEO_PLAY_COMPLETE = "com.dorvabex.core.receiver.action.REWARD_VIDEO_PLAY_COMPLETE";

    public static final String EXTRA_EXTERNAL_REQUEST_ID = "EXTERNAL_REQRUST_ID";
    public static final String EXTRA_EXTERNAL_CLICK_STATE = "EXTERNAL_CLICK_STATE";

    /**
     * The queues are created before the SDK objects, and each SDK object receives this loader so
     * it can call back into it.
     */
    public SDKAdLoader(Context context) {
        pendingRequests = new ArrayList<>();
        loadingRequests = new ArrayList<>();
        this.context = context;

        gdtSdk = new GDTAdSdkImpl(context,this);
        toutiaoSdk = new ToutiaoAdAdkImpl(context,this);
        boringSdk = new BoringAdSdkImpl(context,this);

        tmTaskSdk = new TMTaskAdSdkImpl(context,this);
        kuaiShouSdk = new KuaiShouAdSdkImpl(context,this);
    }

    public Context getContext() {
        return context;
    }






    /**
     * Builds the shared loader lazily on the application context from BoAdManager. The method is
     * synchronized, so two threads cannot each create an instance.
     */
    public static synchronized SDKAdLoader getInstance() {
        if(instance == null) {
            instance = new SDKAdLoader(BoAdManager.getApplication());
        }
        return instance;
    }



    /**
     * Delegates to the BORING_API SDK object; no other vendor is consulted.
     */
    public AdDataResult<List<AdData>> getAdDataResult() {
        return boringSdk.getAdDataResult();
    }

    /**
     * 如果有可以播放的广告视频，可以直接播放
     * @return
     */
    public boolean hasAdAvailable() {
        // True when any one of three SDK checks holds; what each check tests lives in that SDK
        // object.
        return boringSdk.isCurrentVideoComplete() || toutiaoSdk.isCurrentRewardVideo() || gdtSdk.isSameRewardVideo();
    }


    /**
     * Bound to the main looper, so startNextRequest runs on the UI thread when reached through
     * scheduleLoad. The direct call from enqueueRequest runs on the enqueuing thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == WHAT_LOAD_NEXT) {
                startNextRequest();
            }
        }
    };

    public void scheduleLoad() {
        // Posting defers the dispatch to the main thread instead of running it inside the caller's
        // stack. Each message dispatches at most one request.
        handler.obtainMessage(WHAT_LOAD_NEXT).sendToTarget();
    }

    /**
     * Dispatches at most one pending request per call. It returns early at the cap or when the
     * queue is empty; otherwise it moves the oldest wrapper to loadingRequests, calls the vendor
     * SDK's load method and arms a timeout. It takes the same lock as enqueueRequest,
     * popLoadingRequest and the timeout runnable.
     */
    private synchronized void startNextRequest() {
        if(loadingRequests.size() >= MAX_LOADING_COUNT) {
            return;
        }
        if(pendingRequests.size() == 0) {
            return;
        }
        final SdkAdRequestWrapper next = pendingRequests.remove(0);
        // Added before the SDK call, so a result the SDK delivers synchronously on this thread can
        // already find and pop it; the lock is reentrant.
        loadingRequests.add(next);
        Logger.logDebug("SDKAdLoader", "加载广告=="+next.vendor + "   " + next.requestType);
        // A vendor with no branch here, null included, still counts as loading. Nothing loads it,
        // and the timeout removes it after 10 s with onNoAd.
        if(next.vendor == AdSdkVendor.GDT) {
            gdtSdk.loadSession(next);
        }else if(next.vendor == AdSdkVendor.TOUTIAO) {
            toutiaoSdk.requestAd(next);
        }else if(next.vendor == AdSdkVendor.BORING_API) {
            boringSdk.loadAd(next);
        }else if(next.vendor == AdSdkVendor.TM_SDK_TASK) {
            tmTaskSdk.handleRewardRequest(next);
        }else if(next.vendor == AdSdkVendor.KUAISHOU) {
            kuaiShouSdk.loadAd(next);
        }

        // 超时未返回的请求按无广告处理
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 10 * 1000 = 10,000 ms after dispatch. Matching is by wrapper identity; if the
                // request already finished and was popped, nothing happens.
                synchronized (SDKAdLoader.this) {
                    Iterator<SdkAdRequestWrapper> iterator = loadingRequests.iterator();
                    while (iterator.hasNext()) {
                        SdkAdRequestWrapper request = iterator.next();
                        if (request == null) {
                            continue;
                        }
                        if (request == next) {
                            Logger.logDebug(TAG, "adId " + request.requestId + " load ad timeout");
                            // Removed before onNoAd, so the pop inside the wrapper's onNoAd finds
                            // nothing left to remove.
                            iterator.remove();
                            request.onNoAd(request,"load timeout");
                            // Frees the slot, so the next pending request can be dispatched.
                            scheduleLoad();
                            return;
                        }
                    }
                }
            }
        },10*1000);
    }

    /**
     * Removes the first loading wrapper whose requestId equals key, where two nulls count as
     * equal; an unknown key leaves the list unchanged. It returns null in every case, so callers
     * use it only for the removal.
     */
    public synchronized SdkAdRequestWrapper popLoadingRequest(String key) {
        if(loadingRequests.size() > 0) {
            Iterator<SdkAdRequestWrapper> iterator = loadingRequests.iterator();
            while(iterator.hasNext()) {
                SdkAdRequestWrapper request = iterator.next();
                if(request == null) {
                    continue;
                }
                if(TextUtils.equals(request.requestId,key)) {
                    Logger.logDebug(TAG, "adId " + request.requestId + " pop");
                    iterator.remove();
                    break;
                }
            }
        }
        return null;
    }

    /**
     * 写入广告请求
     * @param request
     * @param vendor
     * @param requestType
     */
    public synchronized void enqueueRequest(SdkAdRequest request,AdSdkVendor vendor,RequestType requestType,SdkAdRequetExtras extras) {
        // The caller's extras.adId is used when it is non-empty, otherwise a random UUID. Example:
        // extras.adId "A1" gives requestId "A1", so a server-supplied id becomes the key that
        // popLoadingRequest and the current-id checks compare against.
        String requestId = "";
        if (extras != null && !TextUtils.isEmpty(extras.adId)){
            requestId = extras.adId;
        }else {
            //生成唯一的记录id
            requestId = UUID.randomUUID().toString();

        }

        // Null extras are replaced so that the wrapper always has extras carrying its id. Extras
        // passed in with an empty adId keep it empty, while the wrapper gets the UUID.
        if (extras == null){
            extras=new SdkAdRequetExtras();
            extras.adId = requestId;
        }
        SdkAdRequestWrapper wrapper = new SdkAdRequestWrapper(request,vendor,requestType, requestId,this,extras);
        requestCount++;
        // Queued at the tail, then one dispatch is tried at once. startNextRequest takes the
        // oldest pending request, so the one dispatched here may be an earlier request; at the
        // cap, all of them wait for scheduleLoad.
        pendingRequests.add(wrapper);
        startNextRequest();
    }




    /**
     * 按渠道查询对应SDK的状态
     * @param vendor 广告渠道
     * @return
     */
    public int queryVendorStatus(int adType, AdSdkVendor vendor, RequestType requestType) {
        if(vendor == AdSdkVendor.GDT) {
            return gdtSdk.getBannerHeight(adType,requestType);
        }else if(vendor == AdSdkVendor.TOUTIAO) {
            return  toutiaoSdk.getRequestCode(adType,requestType);
        }else if(vendor == AdSdkVendor.BORING_API) {
            return  boringSdk.getAdType(adType,requestType);
        }else if(vendor == AdSdkVendor.TM_SDK_TASK) {
            return tmTaskSdk.getBannerHeight(adType,requestType);
        }
        return 0;
    }


    /**
     * Stores the id and returns it. There is no locking, so the last write from any thread wins.
     */
    public static String setCurrentAdId(String adId) {
        currentAdId = adId;
        return currentAdId;
    }
    public static String getCurrentAdId() {
        return currentAdId;
    }
    /**
     * 重置各渠道SDK
     */
    public void releaseAds()
    {
        // playRewardVideoAndLoad calls this at the start of each flow, so per-video state left in
        // these four SDK objects from an earlier video is reset first.
        boringSdk.reset();
        toutiaoSdk.resetRewardVideo();
        gdtSdk.clearRewardVideo();
        tmTaskSdk.resetTipText();
    }

    /**
     * Lets a component expose a loader and keep one BroadcastReceiver alongside it.
     */
    public interface Holder {
        SDKAdLoader getLoader();
        void setReceiver(BroadcastReceiver receiver);
        BroadcastReceiver getReceiver();
    }


    /**
     * Passes the same StatsParams to each SDK object below and skips any field that is null.
     */
    public void updateStatsParams(StatsParams statsParams) {

        if(toutiaoSdk != null) {
            toutiaoSdk.setStatsParams(statsParams);
        }

        if(boringSdk != null) {
            boringSdk.setStatsParams(statsParams);
        }

        if(gdtSdk != null) {
            gdtSdk.setStatsParams(statsParams);
        }

        if (tmTaskSdk != null)
            tmTaskSdk.setStatsParams(statsParams);

    }

    /**
     * 播放激励视频
     */
    public void playRewardVideo(final FragmentActivity activity, final String adPositionId,final String scene) {
        // Shortcut with no extra info. Both dialogs are enabled, and no listener or click state is
        // passed.
        playRewardVideoWithExtra(activity, adPositionId,scene, null);
    }

    /**
     * 播放激励视频
     */
    public void playRewardVideoWithExtra(final FragmentActivity activity, final String adPositionId ,final String scene, final String extraInfo) {
        // Enables both dialogs and passes no listener and no click state.
        playRewardVideoAndLoad(activity, adPositionId, scene,extraInfo, true, true, null, null);
    }

    /**
     * 播放激励视频
     */
    public void playRewardVideoAndLoad(final FragmentActivity activity, final String adPositionId, final String scene ,final String extraInfo, final boolean showLoading,final boolean showErrorDialog, final VideoAdRequest request,final String clickState) {
        releaseAds();
        // One extras object serves both stages. The BORING_API request and any chained task or
        // vendor request receive it, so adId and adData written after the first stage reach the
        // second.
        final SdkAdRequetExtras extras = new SdkAdRequetExtras();
        extras.adPositionId = adPositionId;
        extras.scene = scene;

        // A null or empty clickState leaves the field unset.
        if (!TextUtils.isEmpty(clickState))
        extras.clickState = clickState;

        extras.extraInfo = extraInfo;
        //生成唯一的记录id
        String requestId = UUID.randomUUID().toString();
        extras.adId = requestId;
        // This id marks the flow as current. The api, task and sdk branches below show an ad only
        // if their id still equals it.
        setCurrentAdId(requestId);

        // The callbacks reach the dialog only through this weak reference. Once the dialog has
        // been collected, get() returns null and the dismiss is skipped; the reference is null
        // when showLoading is false.
        final WeakReference<RewardVideoLoadingDialog> loadingDialogRef;
        if (showLoading) {
            final RewardVideoLoadingDialog dialog = new RewardVideoLoadingDialog();

            dialog.setCallback(new RewardVideoLoadingDialog.Callback() {

                @Override
                public void onDismissed() {
                    // Once the id is cleared, every later id check in this flow fails, so a result
                    // that arrives after the dialog reports dismissal is not shown.
                    setCurrentAdId("");

                }
            });

            // activity must be non-null here whenever showLoading is true.
            dialog.show(activity.getSupportFragmentManager(), "rewardVideoLoadingDialog");
            loadingDialogRef = new WeakReference<RewardVideoLoadingDialog>(dialog);
        } else {
            loadingDialogRef = null;
        }

        // First stage: a BORING_API reward-video request. Its onDataLoaded reads the result from
        // boringSdk.getAdData() rather than from dataInterface, and branches on the data's type,
        // ignoring case: api, task, sdk or anything else.
        enqueueRequest(new VideoAdRequest() {
            @Override
            public void onDataLoaded(AdSdkDataInterface dataInterface) {

                // With a null activity this handler does nothing: no dialog is dismissed and no
                // listener is called.
                if (activity != null) {
                    AdData data = boringSdk.getAdData();
                    if (data != null) {
                        String type = data.getType();
                        Logger.logDebug(TAG, "asyGetCoinTaskByType: loadRewardVideoAndPlay===type=" + type);
                        if (!TextUtils.isEmpty(type)) {

                            // The api type shows the ad held by the BORING_API SDK object
                            // directly, and no second request is queued.
                            if ("api".equalsIgnoreCase(type)) {
                                // The server adId, when present and this flow is still current,
                                // replaces the generated one and becomes the current id.
                                if (!TextUtils.isEmpty(boringSdk.getAdData().getAdId()) && TextUtils.equals(dataInterface.getRequestWrapper().requestId, getCurrentAdId())) {
                                    extras.adId = boringSdk.getAdData().getAdId();
                                    setCurrentAdId(extras.adId);
                                }

                                extras.adData = boringSdk.getAdData();
                                Logger.logDebug(TAG, "asyGetCoinTaskByType: loadRewardVideoAndPlay   --------6=" + dataInterface.getRequestWrapper().requestId);
                                Logger.logDebug(TAG, "asyGetCoinTaskByType: loadRewardVideoAndPlay   --------6=" + getCurrentAdId());
                                Logger.logDebug(TAG, "asyGetCoinTaskByType: loadRewardVideoAndPlay   --------6");
                                try {
                                    //隐藏Dialog
                                    if (loadingDialogRef != null && loadingDialogRef.get() != null)
                                        loadingDialogRef.get().dismissAllowingStateLoss();

                                    // Shown only if this flow's id is still the current id.
                                    if (TextUtils.equals(extras.adId, getCurrentAdId()))
                                        showAd(activity, dataInterface.getRequestWrapper());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("task".equalsIgnoreCase(type)) {
                                extras.adPositionId = boringSdk.getAdData().getAdPositionId();
                                final AdSdkVendor vendorType2=AdSdkVendor.TM_SDK_TASK;
                                if (!TextUtils.isEmpty(boringSdk.getAdData().getAdPositionId())) {
                                    extras.adPositionId = boringSdk.getAdData().getAdPositionId();
                                }
                                // Example: the flow started with UUID U as the current id and the
                                // server returns adId S. extras.adId and the current id both
                                // become S, enqueueRequest below uses S as the chained requestId,
                                // and the chained onDataLoaded compares S with the current id.
                                if (!TextUtils.isEmpty(boringSdk.getAdData().getAdId()) && TextUtils.equals(dataInterface.getRequestWrapper().requestId, getCurrentAdId())) {
                                    extras.adId = boringSdk.getAdData().getAdId();
                                    setCurrentAdId(extras.adId);
                                }
                                extras.adData = boringSdk.getAdData();
                                // The chained request has its own slot and timeout. The first
                                // stage still holds its slot until this callback returns and its
                                // wrapper pops it.
                                enqueueRequest(new VideoAdRequest() {
                                    @Override
                                    public void onDataLoaded(AdSdkDataInterface dataInterface) {
                                        Logger.logDebug(TAG, "asyGetCoinTaskByType: loadRewardVideoAndPlay   --------5");
                                        if (activity != null) {
                                            //隐藏Dialog
                                            try {
                                                if (loadingDialogRef != null && loadingDialogRef.get() != null)
                                                    loadingDialogRef.get().dismissAllowingStateLoss();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // 只展示当前请求的广告
                                            try {
                                                if (TextUtils.equals(dataInterface.getRequestWrapper().requestId, getCurrentAdId()))
                                                    showAd(activity, dataInterface.getRequestWrapper());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onAdLoaded(AdSdkViewInterface adView, SdkAdRequestWrapper requestWrapper) {

                                    }

                                    @Override
                                    public void onAdClicked(AdSdkViewInterface adView, SdkAdRequestWrapper requestWrapper) {

                                    }

                                    // On failure the loading dialog is dismissed and, if enabled,
                                    // the error dialog is shown with this loader. Any exception
                                    // from either dialog is swallowed, and the caller's listener
                                    // is not told.
                                    @Override
                                    public void onNoAd(SdkAdRequestWrapper requestWrapper, String message) {
                                        Logger.logDebug(TAG, "asyGetCoinTaskByType: loadRewardVideoAndPlay   --------4");
                                        //隐藏Dialog
                                        try {
                                            if (loadingDialogRef != null && loadingDialogRef.get() != null)
                                                loadingDialogRef.get().dismissAllowingStateLoss();
                                            if (showErrorDialog) {
                                                RewardVideoLoadErrorDialog dialog = new RewardVideoLoadErrorDialog();
                                                dialog.setAdLoader(SDKAdLoader.this);
                                                dialog.show(activity.getSupportFragmentManager(), "rewardVideoLoadErrorDialog");
                                            }
                                        } catch (Exception e) {
                                        }

                                    }

                                    // Forwards the page-close event to the caller's listener, if
                                    // one was given.
                                    @Override
                                    public void onVideoPageClose() {
                                        if (request != null) {
                                            request.onVideoPageClose();
                                        }
                                    }
                                }, vendorType2, RequestType.REWARD_VIDEO, extras);
                            } else if ("sdk".equalsIgnoreCase(type)) {
                                // The sdk type picks a vendor SDK from the server data and asks it
                                // for the video, as a reward or full-screen request.
                                extras.adPositionId = boringSdk.getAdData().getAdPositionId();
                                //根据广告来源选择渠道
                                AdSdkVendor vendor = AdSdkVendor.TOUTIAO;
                                if (AdSdkVendor.GDT.name.equalsIgnoreCase(boringSdk.getAdData().getSource())) {
                                    vendor = AdSdkVendor.GDT;
                                } else if (AdSdkVendor.KUAISHOU.name.equalsIgnoreCase(boringSdk.getAdData().getSource())) {
                                    vendor = AdSdkVendor.KUAISHOU;
                                }
                                if (!TextUtils.isEmpty(boringSdk.getAdData().getAdId()) && TextUtils.equals(dataInterface.getRequestWrapper().requestId, getCurrentAdId())) {
                                    extras.adId = boringSdk.getAdData().getAdId();
                                    setCurrentAdId(extras.adId);
                                }
                                final AdSdkVendor vendor2 = vendor;
                                //去加载广告信息
                                RequestType requestType = RequestType.REWARD_VIDEO;

                                // INC_VIDEO 为激励视频，FUll_VIDEO 为全屏视频
                                String style = boringSdk.getAdData().getSdkStyle();

                                // Example: the style "full_video" maps to FULL_SCREEN_VIDEO, since
                                // the compare ignores case. An empty style, "INC_VIDEO" or any
                                // other value keeps REWARD_VIDEO.
                                if (!TextUtils.isEmpty(style) && !style.equalsIgnoreCase("INC_VIDEO")) {
                                    if (style.equalsIgnoreCase("FUll_VIDEO")) {
                                        requestType = RequestType.FULL_SCREEN_VIDEO;
                                    }
                                }
                                extras.adData = boringSdk.getAdData();
                                enqueueRequest(new VideoAdRequest() {
                                    @Override
                                    public void onDataLoaded(AdSdkDataInterface dataInterface) {
                                        if (activity != null) {
                                            //隐藏Dialog
                                            try {
                                                if (loadingDialogRef != null && loadingDialogRef.get() != null)
                                                    loadingDialogRef.get().dismissAllowingStateLoss();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // 只展示当前请求的广告
                                            try {
                                                if (TextUtils.equals(dataInterface.getRequestWrapper().requestId, getCurrentAdId()))
                                                    showAd(activity, dataInterface.getRequestWrapper());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        // The caller's listener hears of the data after the show
                                        // attempt, whether or not the id check let the ad show.
                                        if (request != null) {
                                            request.onDataLoaded(dataInterface);
                                        }

                                    }

                                    @Override
                                    public void onAdLoaded(AdSdkViewInterface adView, SdkAdRequestWrapper requestWrapper) {

                                    }

                                    @Override
                                    public void onAdClicked(AdSdkViewInterface adView, SdkAdRequestWrapper requestWrapper) {

                                    }

                                    @Override
                                    public void onNoAd(SdkAdRequestWrapper requestWrapper, String message) {
                                        Logger.logDebug(TAG, "asyGetCoinTaskByType: loadRewardVideoAndPlay   --------3");
                                        //隐藏Dialog
                                        try {
                                            if (loadingDialogRef != null && loadingDialogRef.get() != null)
                                                loadingDialogRef.get().dismissAllowingStateLoss();
                                            if (showErrorDialog) {
                                                RewardVideoLoadErrorDialog dialog = new RewardVideoLoadErrorDialog();
                                                dialog.setAdLoader(SDKAdLoader.this);
                                                dialog.show(activity.getSupportFragmentManager(), "rewardVideoLoadErrorDialog");
                                            }
                                        } catch (Exception e) {
                                        }
                                        // The listener gets onNoAd with null arguments, not the
                                        // vendor's wrapper and message.
                                        if (request != null)
                                            request.onNoAd(null, null);
                                    }

                                    @Override
                                    public void onVideoPageClose() {
                                        if (request != null) {
                                            request.onVideoPageClose();
                                        }
                                    }
                                }, vendor2, requestType, extras);
                            } else {
                                // Any other type is handled like a failure: the same dialog
                                // handling, then the listener's onNoAd.
                                Logger.logDebug(TAG, "asyGetCoinTaskByType: loadRewardVideoAndPlay   --------2");
                                try {
                                    //隐藏Dialog
                                    if (loadingDialogRef != null && loadingDialogRef.get() != null)
                                        loadingDialogRef.get().dismissAllowingStateLoss();

                                    if (showErrorDialog) {
                                        RewardVideoLoadErrorDialog dialog = new RewardVideoLoadErrorDialog();
                                        dialog.setAdLoader(SDKAdLoader.this);
                                        dialog.show(activity.getSupportFragmentManager(), "rewardVideoLoadErrorDialog");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (request != null)
                                    request.onNoAd(null, null);
                            }


                        } else {
                            // An empty or null type takes the failure path.
                            Logger.logDebug(TAG, "asyGetCoinTaskByType: loadRewardVideoAndPlay   --------1");
                            //隐藏Dialog
                            try {
                                if (loadingDialogRef != null && loadingDialogRef.get() != null)
                                    loadingDialogRef.get().dismissAllowingStateLoss();

                                if (showErrorDialog) {
                                    RewardVideoLoadErrorDialog dialog = new RewardVideoLoadErrorDialog();
                                    dialog.setAdLoader(SDKAdLoader.this);
                                    dialog.show(activity.getSupportFragmentManager(), "rewardVideoLoadErrorDialog");
                                }
                            } catch (Exception e) {
                            }
                            if (request != null)
                                request.onNoAd(null, null);
                        }
                    } else {
                        // No AdData at all takes the failure path.
                        Logger.logDebug(TAG, "asyGetCoinTaskByType: loadRewardVideoAndPlay   --------0");
                        //隐藏Dialog
                        try {
                            if (loadingDialogRef != null && loadingDialogRef.get() != null)
                                loadingDialogRef.get().dismissAllowingStateLoss();

                            if (showErrorDialog) {
                                RewardVideoLoadErrorDialog dialog = new RewardVideoLoadErrorDialog();
                                dialog.setAdLoader(SDKAdLoader.this);
                                dialog.show(activity.getSupportFragmentManager(), "rewardVideoLoadErrorDialog");
                            }
                        } catch (Exception e) {
                        }
                        if (request != null)
                            request.onNoAd(null, null);
                    }
                }
            }

            @Override
            public void onAdLoaded(AdSdkViewInterface adView, SdkAdRequestWrapper requestWrapper) {

            }

            @Override
            public void onAdClicked(AdSdkViewInterface adView, SdkAdRequestWrapper requestWrapper) {

            }

            @Override
            public void onNoAd(SdkAdRequestWrapper requestWrapper, String message) {
                // Reached when the first stage fails or times out: the same dialog handling, then
                // the listener's onNoAd with null arguments.
                Logger.logDebug(TAG, "asyGetCoinTaskByType: loadRewardVideoAndPlay   ---------==1==error" + message);
                //隐藏Dialog
                try {
                    if (loadingDialogRef != null && loadingDialogRef.get() != null)
                        loadingDialogRef.get().dismissAllowingStateLoss();
                    if (showErrorDialog) {
                        RewardVideoLoadErrorDialog dialog = new RewardVideoLoadErrorDialog();
                        dialog.setAdLoader(SDKAdLoader.this);
                        dialog.show(activity.getSupportFragmentManager(), "rewardVideoLoadErrorDialog");
                    }
                } catch (Exception e) {
                }
                if (request != null)
                    request.onNoAd(null, null);
            }

            @Override
            public void onVideoPageClose() {
                if (request != null) {
                    request.onVideoPageClose();
                }
            }
        }, AdSdkVendor.BORING_API, RequestType.REWARD_VIDEO, extras);
    }

    /**
     * 展示view
     * @param fragmentActivity
     * @param request
     */
    public void showAd(FragmentActivity fragmentActivity, SdkAdRequestWrapper request) {
        // -1 is passed as the position; only boringSdk.playVideo receives it.
        showAdAt(fragmentActivity,-1, request);
    }

    /**
     * 展示view
     * @param fragmentActivity
     * @param request
     */
    public void showAdAt(FragmentActivity fragmentActivity, int at, SdkAdRequestWrapper request) {
        // Offers the same wrapper to each of the five vendor SDK objects in turn. Whether an SDK
        // acts on a wrapper for another vendor is decided inside that SDK object.
        toutiaoSdk.showVideo(fragmentActivity ,request);
        boringSdk.playVideo(fragmentActivity, at, request);
        gdtSdk.showRewardVideo(fragmentActivity,request);
        tmTaskSdk.playRewardVideo(fragmentActivity, request);
        kuaiShouSdk.showRewardVideo(fragmentActivity, request);
    }

    public void onRecyclerScroll(RecyclerView recyclerView,int scrollY) {
    }

    public void onTouchAd(MotionEvent ev) {
    }


}
