package com.qk.sdk.core.network;

import android.support.v4.util.Pair;

import com.alpha.core.base.GeneralCallback;
import com.alpha.core.base.ResponseResult;
import com.base.common.arch.GsonUtil;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.google.gson.reflect.TypeToken;
import com.qk.sdk.core.utils.UrlUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * The SDK's client: requests go through the app's HTTP layer and come back as {code, msg, data}.
 */
public class NetworkUtils {

    /**
     * An HTTP error status, as the HTTP layer reports a reply the server sent with one.
     */
    public static boolean isServerError(int code) {
        return code >= 400 && code < 600;
    }

    /**
     * Posts the params as a form to url. Code 1000 hands on data read as dataType; another code
     * hands on the server's code and message; a failed request gives 1001 with the server's
     * message, or 1003.
     */
    public static <T> void post(String url, Map<String, String> params, final Type dataType,
                                final GeneralCallback<T> callback) {
        Pair<String, String> urlDetail = UrlUtils.formatUrl(url);
        HttpRequestManager.post(urlDetail.second, false).baseUrl(urlDetail.first).params(params)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String body) {
                        ResponseResult<T> result = null;
                        try {
                            result = GsonUtil.getGson().fromJson(body,
                                    TypeToken.getParameterized(ResponseResult.class, dataType).getType());
                        } catch (RuntimeException e) {
                            // not the envelope: reported below as a network error
                        }
                        if (result == null) {
                            callback.onFail(SdkCode.NETWORK_ERROR, "network error");
                        } else if (result.getCode() == SdkCode.SUCCESS) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFail(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (isServerError(errCode)) {
                            callback.onFail(SdkCode.SERVER_ERROR, errMsg);
                        } else {
                            callback.onFail(SdkCode.NETWORK_ERROR, "network error");
                        }
                    }
                });
    }
}
