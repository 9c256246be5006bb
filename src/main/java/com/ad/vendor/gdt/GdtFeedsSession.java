/*
 * Loads one native express (template) feed ad through the GDT SDK and passes its lifecycle on to
 * the request wrapper. loadAd builds a NativeExpressAD and attaches an anonymous listener that
 * captures requestWrapper and impl. A successful load hands the first ad view, wrapped in
 * GDTExpressADViewWrapper, to onAdLoaded, and a failure goes to onNoAd. Exposure and click events
 * record AdStatistic entries tagged with the wrapper's request type, vendor session and request
 * id. A click also notifies the wrapper and schedules channel cleanup through GDTAdSdkData, and
 * closing the ad hides a companion view stored as a tag on the ad view.
 */
package com.ad.vendor.gdt;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ad.SDKAdLoader;
import com.ad.vendor.SdkAdSession;
import com.dorvabex.core.R;
import com.base.clog.Logger;
import com.base.statistic.stats_own.AdStatistic;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtFeedsSession  extends BaseGdt implements SdkAdSession{

    public GdtFeedsSession(GDTAdSdkImpl impl) {
        super(impl);
    }

    /**
     * Returns as soon as the request has started. Load results, failures and clicks all arrive
     * later through the listener, which reports them to requestWrapper.
     */
    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId, final String adPositionId) {

        // MATCH_PARENT width with WRAP_CONTENT height lets the template fill the container's width
        // and take whatever height its content needs.
        ADSize adSize = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The appId and adPositionId parameters go straight to the SDK. The adPositionId declared
        // inside onADClicked is a separate local that shadows this parameter.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(impl.context, adSize, appId, adPositionId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Logger.verbose("SDKAdLoader_GDT", "onADLoaded: " + adList.size());
                // Only the first ad is passed on and any others are dropped. An empty list fails
                // the request, like onNoAD.
                if(adList != null && adList.size() > 0) {
                    NativeExpressADView ad = adList.get(0);
                    requestWrapper.onAdLoaded(new GDTExpressADViewWrapper(ad), requestWrapper);
                } else {
                    requestWrapper.onNoAd(requestWrapper, "empty data");
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                // Render outcomes are only logged. The wrapper has already been told about the
                // load in onADLoaded, so a render failure sends no further callback.
                Logger.verbose("SDKAdLoader_GDT", "onRenderFail: " + adView.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Logger.verbose("SDKAdLoader_GDT", "onRenderSuccess: " + adView.toString() + ", adInfo: ");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                // Exposure records only a statistic, with the wrapper's position id as content. No
                // wrapper callback is made for exposure.
                new AdStatistic.Builder("adinview")
                        .setRequestType(requestWrapper.requestType.value())
                        .setSession("sdk_" + requestWrapper.vendor.name)
                        .setRequestId(requestWrapper.requestId)
                        .setContent(requestWrapper.getPositionId())
                        .build().collect();
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Logger.verbose("SDKAdLoader_GDT", "onADClicked: " + adView.toString());
                Logger.verbose("SDKAdLoader_GDT", "onADClicked: requestType = " + requestWrapper.requestType + " adid = " + requestWrapper.requestId);
                // The wrapper receives a new GDTExpressADViewWrapper around the clicked view, not
                // the instance it was given in onAdLoaded.
                requestWrapper.onAdClicked(new GDTExpressADViewWrapper(adView), requestWrapper);

                String adPositionId;
                // Uses a non-empty position id from extras when one exists; otherwise impl derives
                // a cache id from the request type.
                if(requestWrapper.extras != null && !TextUtils.isEmpty(requestWrapper.extras.adPositionId)){
                    adPositionId = requestWrapper.extras.adPositionId;
                } else {
                    adPositionId = impl.constrcuctCacheId(requestWrapper.requestType);
                }
                new AdStatistic.Builder("adclick")
                        .setRequestType(requestWrapper.requestType.value())
                        .setSession("sdk_" + requestWrapper.vendor.name)
                        .setRequestId(requestWrapper.requestId)
                        .setContent(adPositionId)
                        .setContent(requestWrapper.getPositionId())
                        .build().collect();

                // Schedules removal of the notification channel after a click, using impl's
                // notification manager.
                GDTAdSdkData.deleteChannelDelayed(impl.notificationManager);
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Logger.verbose("SDKAdLoader_GDT", "onADClosed: " + adView.toString());

                // If the ad view carries a View under the view_tag_ad_coin_wrapper tag, that view
                // is hidden together with the closed ad. A missing tag or a non-View tag is
                // ignored.
                Object object = adView.getTag(R.id.view_tag_ad_coin_wrapper);
                if(object != null && object instanceof View) {
                    ((View) object).setVisibility(View.GONE);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Logger.verbose("SDKAdLoader_GDT", "onADLeftApplication: " + adView.toString());
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Logger.verbose("SDKAdLoader_GDT", "onADOpenOverlay: " + adView.toString());
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Logger.verbose("SDKAdLoader_GDT", "onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError error) {
                Logger.verbose("SDKAdLoader_GDT", String.format("onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
                // Passes the SDK's error message as the failure reason, the same way onADLoaded
                // passes "empty data" for an empty list.
                requestWrapper.onNoAd(requestWrapper, error.getErrorMsg());
            }
        });

        // number of ads to load
        nativeExpressAD.loadAD(1);
    }
}
