package com.qk.sdk.risk.bean;

import com.qk.sdk.login.bean.request.BaseRequest;

import java.util.HashMap;

public class RiskInitRequest extends BaseRequest {

    @Override
    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = super.buildParams();
        // Adds the ZenbeDex id to the base request parameters.
        params.put("zenbeDexId", getZenbeDexId());
        return params;
    }

}
