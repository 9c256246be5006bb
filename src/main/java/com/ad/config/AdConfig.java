/*
 * Declares where the ad setup comes from: a BoringAdSdkConfig plus four AdSdkConfig slots, primary
 * through quaternary.
 */
package com.ad.config;

public interface AdConfig {
    BoringAdSdkConfig getBoringAdSdkConfig();
    AdSdkConfig getPrimarySdkConfig();
    AdSdkConfig getSecondarySdkConfig();
    AdSdkConfig getTertiarySdkConfig();
    AdSdkConfig getQuaternarySdkConfig();
}
