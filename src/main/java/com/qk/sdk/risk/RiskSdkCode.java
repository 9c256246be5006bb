/*
 * Codes RiskSdk passes to OnRiskInitCallback, 6000 on success and 6001 on failure, plus a logging
 * tag.
 */
package com.qk.sdk.risk;

import com.qk.sdk.core.network.SdkCode;

public class RiskSdkCode extends SdkCode {

    public static final String TAG = RiskSdkCode.class.getName();

    //成功
    public static final int INIT_SUCCESS = 6000;

    //失败
    public static final int INIT_FAILURE = 6001;

}
