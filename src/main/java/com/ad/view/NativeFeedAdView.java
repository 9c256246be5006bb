/*
 * Loads a native ad in two stages. A request to the own ad server picks the ad and its vendor,
 * then the loader's enqueued request delivers the vendor's data through onDataLoaded, which calls
 * show. The view starts hidden, and only show makes it visible after filling the inflated layout
 * and binding the vendor ad to the container.
 */
package com.ad.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.network.AdNetworkResp;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.arch.loader.ImageLoader;
import com.dorvabex.core.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * A native ad in a page: asks the own ad server which vendor's ad the position shows, loads it
 * through the loader, and fills the given layout (title, text, image) into the container, bound to
 * the vendor's ad so it reports its exposure and clicks. Stays hidden when there is no ad.
 */
public class NativeFeedAdView extends FrameLayout {
    /**
     * The data last passed to show; null until an ad has been shown.
     */
    public AdSdkDataInterface adData;

    public NativeFeedAdView(Context context) {
        super(context);
    }

    public NativeFeedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(final RequestType requestType, final Activity activity, final SDKAdLoader loader,
                       final NativeAdContainer container, @LayoutRes final int layoutId) {
        // Hidden first, so a failed, empty or unanswered request leaves nothing on screen; only
        // show sets it visible.
        setVisibility(GONE);
        // Only onSuccess is overridden, so a failure goes to ACallback's default handling and the
        // view stays hidden.
        AdNetworkResp.requestBoringAd(AdSdkVendor.BORING_API, requestType, null, new ACallback<AdDataResult<List<AdData>>>() {
            @Override
            public void onSuccess(AdDataResult<List<AdData>> result) {
                // The loader is checked only here, so the server request is still sent when the
                // loader is null.
                if (result == null || result.getData() == null || result.getData().isEmpty() || loader == null) {
                    return;
                }
                // Only the first ad of the list is used. Its source code picks the vendor, and
                // fillFromAdData copies its fields into the extras handed to the loader.
                AdData data = result.getData().get(0);
                SDKAdLoader.SdkAdRequetExtras extras = new SDKAdLoader.SdkAdRequetExtras();
                SDKAdLoader.SdkAdRequetExtras.fillFromAdData(extras, data);
                // Of this request's callbacks only onDataLoaded acts; no-ad, view-loaded and click
                // events do nothing, so with no ad the view stays hidden.
                loader.enqueueRequest(new SDKAdLoader.SdkAdRequest() {
                    @Override
                    public void onDataLoaded(AdSdkDataInterface dataInterface) {
                        show(activity, container, layoutId, requestType, dataInterface);
                    }

                    @Override
                    public void onNoAd(SDKAdLoader.SdkAdRequestWrapper requestWrapper, String message) {
                    }

                    @Override
                    public void onAdLoaded(AdSdkViewInterface adView, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
                    }

                    @Override
                    public void onAdClicked(AdSdkViewInterface adView, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
                    }
                }, AdSdkVendor.getFromCode(data.getSource()), requestType, extras);
            }
        });
    }

    public void show(Activity activity, NativeAdContainer container, int layoutId, RequestType requestType,
                     AdSdkDataInterface data) {
        // Guards against the activity having finished while the two requests were in flight, or a
        // missing container.
        if (activity == null || activity.isFinishing() || container == null) {
            return;
        }
        adData = data;
        // Clearing first makes a later show replace the earlier ad instead of adding to it.
        // Inflating with attach true adds the layout to the container and returns the container,
        // so the lookups below search inside it.
        container.removeAllViews();
        View content = LayoutInflater.from(getContext()).inflate(layoutId, container, true);
        ((TextView) content.findViewById(R.id.ad_title)).setText(data.getTitle());
        ((TextView) content.findViewById(R.id.ad_content)).setText(data.getContent());
        List<String> images = data.getImageUrls();
        // The image is loaded only when the first URL is present and non-empty; otherwise the
        // image view keeps what the layout gives it.
        if (images != null && !images.isEmpty() && !TextUtils.isEmpty(images.get(0))) {
            ImageLoader.getInstance().loadUrlDefault((ImageView) content.findViewById(R.id.ad_image), images.get(0));
        }
        // Binding comes after the texts and image are set and before the view becomes visible.
        data.bindAdViewWithType(container, requestType);
        setVisibility(VISIBLE);
    }
}
