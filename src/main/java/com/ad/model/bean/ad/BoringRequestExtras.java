package com.ad.model.bean.ad;

/**
 * Optional fields of an own ad server request.
 */
public class BoringRequestExtras {
    public String positionType;
    public String action;
    public String clickState;
    public int pageNo;
    public int popState;
    public DebugExtras debugExtras;
}
