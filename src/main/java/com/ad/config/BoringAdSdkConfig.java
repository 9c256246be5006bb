/*
 * Adds a second placement id lookup per RequestType on top of AdSdkConfig's own.
 */
package com.ad.config;

import com.ad.common.RequestType;

public interface BoringAdSdkConfig extends AdSdkConfig {
    String getBoringPlacementId(RequestType requestType);
}
