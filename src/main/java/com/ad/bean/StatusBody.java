/*
 * Gson-mapped body of a status response: type and value start as empty strings, so they are not
 * null when the JSON leaves them out, while hideCover holds a plain int.
 */
package com.ad.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusBody implements Serializable {

  @SerializedName("type")
  public String type = "";
  @SerializedName("value")
  public String value = "";
  public int hideCover;

  public int getHideCover() {
    return hideCover;
  }

  public void setHideCover(int hideCover) {
    this.hideCover = hideCover;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
