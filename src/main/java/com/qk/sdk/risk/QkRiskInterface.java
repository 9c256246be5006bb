/*
 * Public entry for risk initialization that hands the context, app config and callback to the
 * shared RiskSdk instance.
 */
package com.qk.sdk.risk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.qk.sdk.login.bean.config.AppConfig;
import com.qk.sdk.risk.internal.RiskSdk;

public class QkRiskInterface {

    public static void init(Context context, @NonNull AppConfig appConfig, OnRiskInitCallback callback) {
        RiskSdk.getInstance().init(context, appConfig, callback);
    }

}
