package com.ad.model.bean.ad;

/**
 * The tip text of a TMSDK task video.
 */
public class TmSdkVideoTip {
    public String tip;
}
