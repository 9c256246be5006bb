/*
 * Serializable data holder for a logged-in user, with public fields and a matching getter and
 * setter for each one. The fields and the accessors read and write the same values, so direct
 * assignment and setters can be mixed. Apart from accessors, the only logic is toString, which
 * prints a subset of the fields. No value is checked or converted on the way in or out.
 */
package com.qk.sdk.login.bean;

import java.io.Serializable;

/**
 * @Label: 用户实体
 */
public class LoginSdkUserInfo implements Serializable {
    // 登陆类型
    public static final int TYPE_PHONE = 0;
    /**
     * Together with TYPE_PHONE these give loginType four codes, 0 to 3, while the field's own
     * comment lists only 0 and 1.
     */
    public static final int TYPE_ONE_KEY = 1;
    public static final int TYPE_TOURIST = 2;
    public static final int TYPE_WECHAT = 3;

    /**
     * 应用id
     */
    public String appid;
    /**
     * Kept as a raw long with no conversion; registeTs and loginTs are stored and returned exactly
     * as set.
     */
    public long registeTs;
    public String nickName;
    public long loginTs;
    public String deviceId;
    public String avatarUrl;
    public String packName;
    public String weixinId;
    /**
     * 渠道编码
     */
    public String channelId;
    /**
     * 用户guid
     */
    public String guid;
    public String phone;
    /**
     * 登陆类型（0：手机号登陆，1：一键登陆）
     */
    public int loginType;
    public String gender;
    public String signature;
    public String weixinOpenid;
    /**
     * 淘宝id
     */
    public String taobaoId;
    /**
     * 淘宝openid
     */
    public String taobaoOpenid;
    /**
     * 微信小程序openid
     */
    public String appletOpenid;
    public String ov;
    public String os;
    public String appVersion;
    public String token;

    /**
     * Starts false on each new instance and changes only through setPass or direct assignment.
     */
    public boolean pass = false;

    public String imei;

    public String sparePhone;

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppletOpenid() {
        return appletOpenid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGender() {
        return gender;
    }

    public String getGuid() {
        return guid;
    }

    public String getImei() {
        return imei;
    }

    public long getLoginTs() {
        return loginTs;
    }

    /**
     * Returns the stored int as is, with no check against the TYPE_ constants, so values outside 0
     * to 3 pass through.
     */
    public int getLoginType() {
        return loginType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOs() {
        return os;
    }

    public String getOv() {
        return ov;
    }

    public String getPackName() {
        return packName;
    }

    public String getPhone() {
        return phone;
    }

    public long getRegisteTs() {
        return registeTs;
    }

    public String getSignature() {
        return signature;
    }

    public String getSparePhone() {
        return sparePhone;
    }

    public String getTaobaoId() {
        return taobaoId;
    }

    public String getTaobaoOpenid() {
        return taobaoOpenid;
    }

    public String getToken() {
        return token;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public String getWeixinOpenid() {
        return weixinOpenid;
    }

    /**
     * Boolean getter for pass, named in the is-prefix style rather than get.
     */
    public boolean isPass() {
        return pass;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppletOpenid(String appletOpenid) {
        this.appletOpenid = appletOpenid;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLoginTs(long loginTs) {
        this.loginTs = loginTs;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOv(String ov) {
        this.ov = ov;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegisteTs(long registeTs) {
        this.registeTs = registeTs;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSparePhone(String sparePhone) {
        this.sparePhone = sparePhone;
    }

    public void setTaobaoId(String taobaoId) {
        this.taobaoId = taobaoId;
    }

    public void setTaobaoOpenid(String taobaoOpenid) {
        this.taobaoOpenid = taobaoOpenid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    @Override
    public String toString() {
        // Prints six fields only: avatarUrl, deviceId, guid, nickName, ov and phone, so token,
        // appid and the other fields never appear in log output. A null field shows inside the
        // quotes as the word null, for example phone='null'.
        return "LoginSdkUserInfo{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", guid='" + guid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", ov='" + ov + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }

    /**
     * Setter for weixinOpenid, which pairs with getWeixinOpenid even though it sits after
     * toString.
     */
    public void setWeixinOpenid(String weixinOpenid) {
        this.weixinOpenid = weixinOpenid;
    }
}
