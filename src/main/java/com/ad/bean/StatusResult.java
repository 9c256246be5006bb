/*
 * Gson-mapped envelope of a status response that pairs a string code and an int statusCode with a
 * nested StatusBody under data; code and data stay null and statusCode stays 0 when the JSON lacks
 * them.
 */
package com.ad.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusResult implements Serializable {
  @SerializedName("code")
  public String code;
  @SerializedName("data")
  public StatusBody data;
  @SerializedName("statusCode")
  public int statusCode;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public StatusBody getData() {
    return data;
  }

  public void setData(StatusBody data) {
    this.data = data;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }
}
