/*
 * Groups the parts of one ad request: type, app, channel, device, network, request id and slot.
 * Each part is a public field with a getter and setter that pass values through unchanged. No
 * defaults are set, so any part never assigned is null when the request is read.
 */
package com.ad.model.bean.ad.ydt;

import java.io.Serializable;

public class AdRequest implements Serializable {

    /**
     * 开屏广告
     */
    public static final String AD_TYPE_SPLASH_SCREEN = "18";

    /**
     * 广告类型
     */
    public String adType;

    /**
     * 媒体信息
     */
    public AppInfo app;

    /**
     * 广告渠道
     */
    public String channelId;

    /**
     * 设备信息
     */
    public DeviceInfo device;

    /**
     * 网络信息
     */
    public NetworkInfo network;

    /**
     * 请求ID
     */
    public String requestId;

    /**
     * 广告位信息
     */
    public SlotInfo slot;

    public String getAdType() {
        return adType;
    }

    public AppInfo getApp() {
        return app;
    }

    public String getChannelId() {
        return channelId;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public NetworkInfo getNetwork() {
        return network;
    }

    public String getRequestId() {
        return requestId;
    }

    public SlotInfo getSlot() {
        return slot;
    }

    /**
     * adType is a String, so AD_TYPE_SPLASH_SCREEN can be passed here directly, but any other text
     * is accepted too, since the setter does no checking against that constant.
     */
    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setApp(AppInfo app) {
        this.app = app;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setNetwork(NetworkInfo network) {
        this.network = network;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSlot(SlotInfo slot) {
        this.slot = slot;
    }
}
