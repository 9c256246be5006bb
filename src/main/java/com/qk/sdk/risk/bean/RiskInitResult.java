/*
 * Response body of the risk init call; Gson maps the JSON field "id" to rcId.
 */
package com.qk.sdk.risk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RiskInitResult implements Serializable {

    @SerializedName("id")
    public String rcId;

    public String getRcId() {
        return rcId;
    }

    public void setRcId(String rcId) {
        this.rcId = rcId;
    }

}
