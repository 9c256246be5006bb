/*
 * Holds one shared instance that starts risk initialization. init stores the application context,
 * rejects a null config and sends a RiskInitRequest through RiskService. It then maps the outcome
 * onto the caller's callback with RiskSdkCode.INIT_SUCCESS or INIT_FAILURE. The instance lives in
 * a nested holder class, so it is created when getInstance is first called.
 */
package com.qk.sdk.risk.internal;

import android.content.Context;

import com.base.common.arch.http.callback.ACallback;
import com.qk.sdk.login.bean.config.AppConfig;
import com.qk.sdk.risk.OnRiskInitCallback;
import com.qk.sdk.risk.RiskSdkCode;
import com.qk.sdk.risk.bean.RiskInitRequest;
import com.qk.sdk.risk.bean.RiskInitResult;
import com.qk.sdk.risk.service.RiskService;

/**
 * RiskSdk is the facade of Risk sdk.
 */
public class RiskSdk {

    public Context context;
    public AppConfig config;

    public static RiskSdk getInstance() {
        return Holder.getInstance();
    }

    /**
     * Whatever code RiskService reports on failure is replaced by INIT_FAILURE, and only the
     * message is passed on; cached results are ignored.
     */
    public void init(Context context, AppConfig config, final OnRiskInitCallback callback) {
        this.context = context.getApplicationContext();
        if (null == config) {
            throw new IllegalArgumentException(" app config can't be null");
        }
        RiskService.requestInit(new RiskInitRequest(), new ACallback<RiskInitResult>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.onFailure(RiskSdkCode.INIT_FAILURE, errMsg);
            }

            @Override
            public void onSuccess(RiskInitResult result) {
                callback.onSuccess(RiskSdkCode.INIT_SUCCESS, result);
            }

            @Override
            public void onCacheSuccess(RiskInitResult loginResult) {

            }
        });

    }

    /**
     * SingleHolder instance.
     */
    private static final class Holder {

        public static final RiskSdk INSTANCE = new RiskSdk();

        public Holder() {
        }

        public static RiskSdk getInstance() {
            return INSTANCE;
        }
    }

}
