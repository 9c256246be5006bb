/*
 * Serializable user profile in which most string fields start as an empty string, so getters on a
 * new instance return "" instead of null. hasSetGender reads gender against the two GENDER_ codes,
 * and clear blanks the login-related fields for reuse while leaving the other fields as they were.
 * The remaining methods only read or write single fields.
 */
package com.qk.sdk.login.bean;

import java.io.Serializable;

/**
 * @Label: 用户实体
 */
public class SdkUserInfo implements Serializable {
    /**
     * Gender codes are stored as strings; hasSetGender treats only "1" and "2" as set.
     */
    public static final String GENDER_MALE = "1";
    public static final String GENDER_FEMALE = "2";
    /**
     * Like the other string fields except weixinOpenid, av starts as "" rather than null.
     */
    public String av = "";
    /**
     * 头像
     */
    public String avatarUrl = "";
    /**
     * deviceid
     */
    public String deviceId = "";
    /**
     * 额外信息
     */
    public String ext = "";
    /**
     * guid
     */
    public String guid = "";
    /**
     * 等级
     */
    public int level;
    /**
     * token
     */
    public String token = "";
    /**
     * 邀请码
     */
    public String inviteCode = "";
    /**
     * 是否第一次登陆
     */
    public boolean firstLogin;
    /**
     * 用户昵称
     */
    public String nickName = "";
    /**
     * 物币数量
     */
    public double coin;
    /**
     * OS信息
     */
    public String os = "";
    /**
     * OS版本
     */
    public String ov = "";
    /**
     * 性别
     */
    public String gender = "";
    /**
     * 个性签名
     */
    public String signature = "";
    /**
     * 地区
     */
    public String district = "";
    /**
     * 生日
     */
    public String birthday = "";
    /**
     * phone
     */
    public String phone = "";
    /**
     * privateKey
     */
    public String privateKey = "";
    /**
     * 微信 编号
     */
    public String weixinId = "";
    /**
     * 微信 用户openIid
     */
    public String weixinOpenid;

    public String getAv() {
        return av;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Coin count is kept as a double; clear sets it back to 0.
     */
    public double getCoin() {
        return coin;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDistrict() {
        return district;
    }

    public String getExt() {
        return ext;
    }

    public String getGender() {
        return gender;
    }

    public String getGuid() {
        return guid;
    }

    public String getInviteCode() {
        return inviteCode;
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

    public String getPhone() {
        return phone;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    public String getWeixinId() {
        return weixinId;
    }

    /**
     * Unlike the other string getters, this can return null on a new instance because weixinOpenid
     * has no initial value.
     */
    public String getWeixinOpenid() {
        return weixinOpenid;
    }

    /**
     * Calls equals on the constants, so a null gender gives false instead of throwing; for example
     * "1" gives true, while "0" or "" gives false.
     */
    public boolean hasSetGender() {
        return GENDER_MALE.equals(getGender()) || GENDER_FEMALE.equals(getGender());
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setAv(String av) {
        this.av = av;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * level has a setter but no getter here, so readers use the public field directly.
     */
    public void setLevel(int level) {
        this.level = level;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    public void setWeixinOpenid(String weixinOpenid) {
        this.weixinOpenid = weixinOpenid;
    }

    /**
     * Resets nickName, guid, token, avatarUrl, phone, weixinId, privateKey, deviceId, firstLogin
     * and coin. Strings go back to "" rather than null, and av, ext, level, inviteCode, os, ov,
     * gender, signature, district, birthday and weixinOpenid keep their values.
     */
    public void clear() {
        setNickName("");
        setGuid("");
        setToken("");
        setAvatarUrl("");
        setPhone("");
        setWeixinId("");
        setPrivateKey("");
        setDeviceId("");
        setFirstLogin(false);
        setCoin(0.00);
    }
}
