/*
 * Carries one splash-screen entry that Gson fills from the server's JSON keys, with plain getters
 * and setters over public fields. It also implements ApiAdDataInterface: it always reports a
 * SPLASH_SCREEN request type and returns fixed zero, empty or null values for rotation, title and
 * coin data. isValidServerAd decides whether the entry has anything to display, either its own
 * image URL or at least one image inside the attached ad info.
 */
package com.ad.model.splash;

import android.text.TextUtils;

import com.ad.common.RequestType;
import com.ad.model.bean.ad.ApiAdDataInterface;
import com.ad.model.bean.feeds.FeedsListItemExtInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SplashServerResult implements Serializable, ApiAdDataInterface {

    /**
     * Possible values of mType; nothing in this class compares mType against them.
     */
    public static final String TYPE_AD = "ad";
    public static final String TYPE_NORMAL = "normal";
    public static final long serialVersionUID = -3116737189676955202L;
    @SerializedName("duration")
    public long mDuration;
    @SerializedName("id")
    public String mId;
    @SerializedName("imageUrl")
    public String mImageUrl;
    @SerializedName("tag")
    public String mTag;
    @SerializedName("targetUrl")
    public String mTargetUrl;
    @SerializedName("type")
    public String mType;
    @SerializedName("adInfo")
    public FeedsListItemExtInfo mAdInfo;

    /**
     * Kept as the raw String the server sends; no conversion to a boolean happens in this class.
     */
    @SerializedName("enableClose")
    public String enableClose;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.mTargetUrl = targetUrl;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public FeedsListItemExtInfo getAdInfo() {
        return mAdInfo;
    }

    public void setAdInfo(FeedsListItemExtInfo adInfo) {
        this.mAdInfo = adInfo;
    }

    public String getEnableClose() {
        return enableClose;
    }

    public void setEnableClose(String enableClose) {
        this.enableClose = enableClose;
    }

    @Override
    public RequestType getAdRequestType() {
        return RequestType.SPLASH_SCREEN;
    }

    /**
     * A splash entry never rotates and carries no title or coins.
     */
    @Override
    public int getRotateTime() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public double getCoin() {
        return 0;
    }

    /**
     * Returns null rather than an empty string, so callers reading the coin token must null-check
     * it.
     */
    @Override
    public String getCoinToken() {
        return null;
    }

    @Override
    public double getHideCoin() {
        return 0;
    }

    /**
     * Returns false only when the image URL is null or empty and the ad info is missing, has a
     * null image list or has an empty one. For example, a null imageUrl with adInfo holding two
     * images gives true, and a non-empty imageUrl gives true whatever adInfo holds.
     */
    public boolean isValidServerAd() {
        // 没有设置图片地址和 sdk 广告信息，则不展示广告
        return !(TextUtils.isEmpty(getImageUrl()) && (mAdInfo == null || mAdInfo.getImages() == null || mAdInfo.getImages().size() <= 0));
    }

}
