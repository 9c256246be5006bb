/*
 * Fetches the login ways enabled for the app: it posts the feature request's base params, which
 * are the app identity and device id, and parses the reply into AppFeatureConfig.
 */
package com.qk.sdk.login.network;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.core.network.NetworkUtils;
import com.qk.sdk.login.bean.request.AppFeatureRequest;
import com.qk.sdk.login.bean.result.AppFeatureConfig;

public class ConfigService {

    public static final String APP_FEATURE_URL = LoginService.BASE_URL + "feature";

    public static void requestAppFeature(AppFeatureRequest request, GeneralCallback<AppFeatureConfig> callback) {
        NetworkUtils.post(APP_FEATURE_URL, request.buildParams(), AppFeatureConfig.class, callback);
    }
}
