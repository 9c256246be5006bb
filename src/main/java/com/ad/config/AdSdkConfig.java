/*
 * Gives one ad SDK's name and its placement id for each RequestType.
 */
package com.ad.config;

import com.ad.common.RequestType;

/**
 * 广告相关配置参数
 */

public interface AdSdkConfig {
    String getSdkName();
    String getPlacementId(RequestType requestType);
}
