package com.ad.vendor;

import com.ad.SDKAdLoader;

/**
 * A request of the own ad server, answered through the request's wrapper.
 */
public interface AdSession {
    void requestAd(SDKAdLoader.SdkAdRequestWrapper request);
}
