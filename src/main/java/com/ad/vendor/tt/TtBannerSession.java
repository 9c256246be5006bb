/*
 * Banner session for the Toutiao vendor. Its loadAd has an empty body, so no callback from this
 * class reaches the request wrapper.
 */
package com.ad.vendor.tt;

import com.ad.SDKAdLoader;
import com.ad.vendor.SdkAdSession;

public class TtBannerSession extends BaseTT implements SdkAdSession {
    public TtBannerSession(ToutiaoAdAdkImpl impl) {
        super(impl);

    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId, String positionId) {
    }



}
