/*
 * Holds the device and app parameters handed to the page as plain strings. Each field has only a
 * setter, and there are no getters or logic, so the class is a carrier filled one value at a time.
 * A setter that is never called leaves its field null.
 */
package com.braratra.bean;

/**
 * The device's parameters as the page gets them (getDeviceInfo).
 */
public class DeviceInfo {
    /**
     * The short field names av, df, gv, vt, proid and publishid are kept exactly as they stand,
     * since they are the names of the values being carried.
     */
    private String av;
    private String df;
    private String gv;
    private String proid;
    private String publishid;
    private String screen;
    private String uid;
    private String deviceId;
    private String os;
    private String vt;
    private String version;
    private String deviceModel;
    private String osLevel;
    private String osVersion;
    private String brand;
    private String packName;

    /**
     * Each setter stores its argument unchecked, so null or empty strings pass through as given.
     */
    public void setAv(String av) {
        this.av = av;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public void setGv(String gv) {
        this.gv = gv;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setPublishid(String publishid) {
        this.publishid = publishid;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsLevel(String osLevel) {
        this.osLevel = osLevel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
