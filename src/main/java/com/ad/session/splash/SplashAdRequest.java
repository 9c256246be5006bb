package com.ad.session.splash;

import com.ad.SDKAdLoader;

/**
 * 第三方SDK广告请求监听
 */

public interface SplashAdRequest extends SDKAdLoader.SdkAdRequest {

    /**
     * 跳转新页面方法
     */
    void goToNewPage();
}
