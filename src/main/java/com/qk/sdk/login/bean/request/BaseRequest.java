package com.qk.sdk.login.bean.request;

import com.base.config.multiapps.Config;
import com.qk.sdk.login.LoginSdk;
import com.qk.sdk.login.bean.config.AppConfig;
import com.qk.sdk.login.secure.UniqueGenerator;

import java.util.HashMap;

/**
 * A request to the login server. Every request sends the app's identity (once the SDK is
 * initialised) and the device id; one made for a signed-in user also sends its guid and token.
 */
public class BaseRequest {
    public String guid;
    public String token;

    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        AppConfig appConfig = LoginSdk.getInstance().appConfig;
        if (appConfig != null) {
            params.put("appId", appConfig.appId);
            params.put("appKey", appConfig.appKey);
            params.put("appMd5", appConfig.appMd5);
            params.put("packageName", appConfig.packageName);
        }
        params.put("deviceId", UniqueGenerator.getInstance().getUniqueId());
        if (guid != null) {
            params.put("guid", guid);
            params.put("token", token);
        }
        return params;
    }

    public String getZenbeDexId() {
        return Config.zenbeDexId;
    }
}
