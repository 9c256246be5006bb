/*
 * Posts a guest bind request to the bind endpoint; the reply is parsed as a plain Object, so the
 * callback gets no typed data.
 */
package com.qk.sdk.login.network;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.core.network.NetworkUtils;
import com.qk.sdk.login.bean.request.TouristBindRequest;

public class BindService {

    public static final String BIND_TOURIST_URL = LoginService.BASE_URL + "bind";

    public static void bindTourist(TouristBindRequest request, GeneralCallback<Object> callback) {
        NetworkUtils.post(BIND_TOURIST_URL, request.buildParams(), Object.class, callback);
    }
}
