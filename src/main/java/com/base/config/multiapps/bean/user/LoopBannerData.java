/*
 * Describes one banner item read from JSON. The SerializedName annotations map the short keys id,
 * icon, subTid, img, name, target and url onto the m-prefixed fields, while gid, wxAppId and path
 * are matched by their own field names. It implements ItemTypeEntity through mItemType and is
 * Serializable, so a whole item can be stored or passed on. getTitle is the one accessor with
 * logic: it turns a missing title into an empty string.
 */
package com.base.config.multiapps.bean.user;

import android.text.TextUtils;

import com.alpha.core.base.ItemTypeEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoopBannerData implements Serializable, ItemTypeEntity {

    /**
     * Fixed value that lets Java serialization keep accepting stored items after compatible field
     * changes; changing it makes previously serialized items fail to load.
     */
    public static final long serialVersionUID = 8483991728693958471L;
    @SerializedName("id")
    public String mId;
    @SerializedName("icon")
    public String mIcon;

    @SerializedName("subTid")
    public String mSubTid;

    @SerializedName("img")
    public String mImageUrl;

    @SerializedName("name")
    public String mTitle;

    @SerializedName("target")
    public String mTarget;

    @SerializedName("url")
    public String mTargetUrl;


    public String getGid() {
        return gid;
    }

    public String gid;
    public String wxAppId;
    public String path;

    public int mItemType;

    public String getIcon() {
        return mIcon;
    }

    public String getId() {
        return mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public String getPath() {
        return path;
    }

    public String getSubTid() {
        return mSubTid;
    }

    public String getTarget() {
        return mTarget;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public String getTitle() {
        // Covers both null and empty: a JSON item without name yields "" here. The field itself is
        // overwritten, so once getTitle has run, direct reads of mTitle also see "" instead of
        // null.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "";
        }
        return mTitle;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    @Override
    public void setItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSubTid(String mSubTid) {
        this.mSubTid = mSubTid;
    }

    public void setTarget(String mTarget) {
        this.mTarget = mTarget;
    }

    public void setTargetUrl(String mTargetUrl) {
        this.mTargetUrl = mTargetUrl;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
