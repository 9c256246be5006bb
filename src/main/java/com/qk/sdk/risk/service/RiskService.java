/*
 * Sends the risk init request once Config holds a ZenbeDex id, and retries on the main thread
 * while it does not. The retry count is a static AtomicInteger shared by every caller that keeps
 * its value across calls. Once the id exists, UrlUtils splits the URL into base and path and the
 * request is posted. HTTP and server outcomes are mapped to failure codes 1001 or 1003, or to the
 * response's own code.
 */
package com.qk.sdk.risk.service;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.alpha.core.base.ResponseResult;
import com.base.clog.Logger;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.config.multiapps.Config;
import com.qk.sdk.core.network.NetworkUtils;
import com.qk.sdk.core.network.SdkCode;
import com.qk.sdk.core.utils.UrlUtils;
import com.qk.sdk.risk.RiskSdkCode;
import com.qk.sdk.risk.bean.RiskInitRequest;
import com.qk.sdk.risk.bean.RiskInitResult;
import com.qk.sdk.risk.constants.Urls;

import java.util.concurrent.atomic.AtomicInteger;

public class RiskService {

    /**
     * Counts delayed retries across all calls; requestInit reads it, and each retry increases it
     * just before calling again.
     */
    public static final AtomicInteger retryCounter = new AtomicInteger(0);

    public static AtomicInteger getRetryCounter() {
        return retryCounter;
    }

    /**
     * 上报风控相关数据
     */
    public static synchronized void requestInit(final RiskInitRequest request, final ACallback<RiskInitResult> callback) {
        // With no ZenbeDex id yet, the count is checked now and increased inside the delayed run.
        // So the checks go 0 → retry, 1 → retry, 2 → fail with 1001, which gives at most three
        // checks over about 10 seconds.
        if (TextUtils.isEmpty(Config.zenbeDexId)) {
            // retry up to two times, 5 seconds apart, until the ZenbeDex id is available
            if (retryCounter.get() < 2) {
                // The retry is posted to the main looper, so the repeated check runs on the main
                // thread whatever thread made the first call.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RiskService.getRetryCounter().incrementAndGet();
                        requestInit(request, callback);
                    }
                }, 5000);
                Logger.logDebug(RiskSdkCode.TAG, "ZenbeDex init failure " + Config.zenbeDexId);
            } else {
                callback.onFailure(1001, "init failure");
            }
            return;
        }
        // A null result from formatUrl ends the request with failure code -1; otherwise first is
        // the base URL and second the path.
        Pair<String, String> urlDetail = UrlUtils.formatUrl(Urls.INIT_URL);
        if (null == urlDetail) {
            callback.onFailure(-1, "sdk format url failure ");
        } else {
            HttpRequestManager.post(urlDetail.second).baseUrl(urlDetail.first).params(request.buildParams())
                    .request(new ACallback<ResponseResult<RiskInitResult>>() {

                        @Override
                        public void onCacheSuccess(ResponseResult<RiskInitResult> result) {

                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            Logger.logDebug(RiskSdkCode.TAG, "touristBind request failure errCode" + errCode + " errMsg " + errMsg);
                            // Errors the server reported map to 1001 with the server's message;
                            // any other failure is reported as 1003 with a fixed network message.
                            if (NetworkUtils.isServerError(errCode)) {
                                callback.onFailure(1001, errMsg);
                            } else {
                                callback.onFailure(1003, "network error");
                            }
                        }

                        @Override
                        public void onSuccess(ResponseResult<RiskInitResult> result) {
                            // Only a response whose code equals SdkCode.SUCCESS counts as success;
                            // any other response code and message are passed to onFailure
                            // unchanged.
                            if (null != result && result.getCode() == SdkCode.SUCCESS) {
                                callback.onSuccess(result.getData());
                            } else {
                                if (null != result) {
                                    callback.onFailure(result.getCode(), result.getMsg());
                                }
                            }
                        }
                    });
        }
    }

}
