/*
 * Receives the outcome of risk initialization: a code with the result, or a code with a message.
 */
package com.qk.sdk.risk;

import com.qk.sdk.risk.bean.RiskInitResult;

public interface OnRiskInitCallback {

    void onSuccess(int code, RiskInitResult result);

    void onFailure(int code, String msg);

}
