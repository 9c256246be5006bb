/*
 * Turns a vendor's reward video callbacks into the loader's steps and into click bookkeeping. On
 * load it stores the vendor's ad info on the request's AdData and hands the data on. Exposure and
 * click then read that stored info back through info(w). The load must therefore come first, or
 * those two record null. Complete, error, skip and close only log.
 */
package com.ad.vendor;

import android.content.Context;
import android.webkit.URLUtil;

import com.ad.SDKAdLoader;
import com.ad.click.ClickManagerType;
import com.ad.click.ClickStatusManager;
import com.ad.click.ClickStatusRequest;
import com.ad.config.AdSdkDataInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.base.clog.Logger;

/**
 * The events of a vendor's reward video. Loaded hands the ad on to the request, so the loader shows
 * it; shown and clicked record the ad's title for the click status, and a click posts the ad's
 * click-status url (AdData.clickStatus). GDT, Kuaishou and Toutiao call the same events each under
 * their own names.
 */
public class BaseRewardVideo {
    public static final String TAG = "BaseRewardVideo";

    public final Context context;
    /**
     * Set for each ad before its click is reported; a null or non-network value means no
     * click-status request is sent.
     */
    public String clickStatus;

    public BaseRewardVideo(Context context) {
        this.context = context;
    }

    public void setClickStatus(String clickStatus) {
        this.clickStatus = clickStatus;
    }

    /**
     * The info is kept only when the request has extras with an AdData and the info is not null.
     * onDataLoaded is called either way, so a load without info still reaches the request. The
     * wrapper itself must not be null.
     */
    public void onVideoLoaded(SDKAdLoader.SdkAdRequestWrapper w, AdSdkInfo info, AdSdkDataInterface data) {
        if (w.extras != null && w.extras.adData != null && info != null) {
            w.extras.adData.setAdSdkInfo(info);
        }
        w.onDataLoaded(data);
    }

    public void onVideoExpose(SDKAdLoader.SdkAdRequestWrapper w) {
        // The info may be null when the request carries no AdData, or when no info was stored at
        // load.
        ClickStatusManager.recordInView(ClickManagerType.TYPE_VIDEO, info(w));
    }

    /**
     * The click is recorded before the status url is checked, so it is counted even when no
     * request is sent.
     */
    public void onVideoClick(SDKAdLoader.SdkAdRequestWrapper w) {
        AdSdkInfo info = info(w);
        ClickStatusManager.recordClick(ClickManagerType.TYPE_VIDEO, info);
        // isNetworkUrl is false for null, so a click status that was never set sends nothing.
        if (URLUtil.isNetworkUrl(clickStatus)) {
            // The request is built with the url, the ad info and the video key, and then its
            // macros are replaced.
            new ClickStatusRequest.Builder().setUrl(clickStatus).setAdInfo(info)
                    .setKey(ClickManagerType.TYPE_VIDEO).build().replaceMacros();
        }
    }

    public void onVideoComplete(SDKAdLoader.SdkAdRequestWrapper w) {
        Logger.logDebug(TAG, "complete " + w.requestId);
    }

    public void onVideoError(SDKAdLoader.SdkAdRequestWrapper w) {
        Logger.logDebug(TAG, "error " + w.requestId);
    }

    public void onVideoSkipped(SDKAdLoader.SdkAdRequestWrapper w) {
        Logger.logDebug(TAG, "skipped " + w.requestId);
    }

    public void onVideoClose() {
        Logger.logDebug(TAG, "close");
    }

    /**
     * The same guard as onVideoLoaded, so this returns what was stored at load, or null.
     */
    private static AdSdkInfo info(SDKAdLoader.SdkAdRequestWrapper w) {
        return w.extras != null && w.extras.adData != null ? w.extras.adData.getAdSdkInfo() : null;
    }

    // Kuaishou's names.
    public void onAdLoaded(SDKAdLoader.SdkAdRequestWrapper w, AdSdkInfo info, AdSdkDataInterface data) { onVideoLoaded(w, info, data); }
    /**
     * Kuaishou's video start counts as the exposure; Kuaishou has no names here for complete,
     * error or skip.
     */
    public void onVideoStart(SDKAdLoader.SdkAdRequestWrapper w) { onVideoExpose(w); }
    public void onAdClicked(SDKAdLoader.SdkAdRequestWrapper w) { onVideoClick(w); }
    public void onAdClosed() { onVideoClose(); }

    // Toutiao's names.
    public void notifyAdLoaded(SDKAdLoader.SdkAdRequestWrapper w, AdSdkInfo info, AdSdkDataInterface data) { onVideoLoaded(w, info, data); }
    public void notifyAdShow(SDKAdLoader.SdkAdRequestWrapper w) { onVideoExpose(w); }
    public void notifyAdClick(SDKAdLoader.SdkAdRequestWrapper w) { onVideoClick(w); }
    public void notifyVideoComplete(SDKAdLoader.SdkAdRequestWrapper w) { onVideoComplete(w); }
    public void notifyVideoError(SDKAdLoader.SdkAdRequestWrapper w) { onVideoError(w); }
    public void notifyVideoSkipped(SDKAdLoader.SdkAdRequestWrapper w) { onVideoSkipped(w); }
    public void notifyAdClose() { onVideoClose(); }
}
