/*
 * Describes a destination referenced by menu items and share data. It can be read from JSON
 * through Gson keys and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same eleven fields in the same order, and CREATOR routes
 * unparcelling to that constructor, so a new field must go in at the matching position in both.
 * The class is also Serializable with a fixed serialVersionUID.
 */
package com.base.config.multiapps.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TargetPage implements Serializable, Parcelable {

    public static final long serialVersionUID = 8735934507437464843L;
    /**
     * Annotated fields use short JSON keys such as "id" and "coin". Unannotated fields such as
     * mFlag and taskType use their own names as keys.
     */
    @SerializedName("id")
    public String mId;
    @SerializedName("type")
    public String mType;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("subTid")
    public String mSubTid;
    @SerializedName("coin")
    public int mCoin;
    @SerializedName("rotateTime")
    public int mRotateTime;
    public int mFlag;
    // 任务类型
    public String taskType;
    // 请求id
    public String requestId;
    // 任务id
    public String taskProductId;
    public String requestToken;

    public int getCoin() {
        return mCoin;
    }

    public int getFlag() {
        return mFlag;
    }

    public String getId() {
        return mId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public int getRotateTime() {
        return mRotateTime;
    }

    public String getSubTid() {
        return mSubTid;
    }

    public String getTaskProductId() {
        return taskProductId;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setCoin(int coin) {
        mCoin = coin;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setRotateTime(int rotateTime) {
        mRotateTime = rotateTime;
    }

    public void setSubTid(String subTid) {
        mSubTid = subTid;
    }

    public void setTaskProductId(String taskProductId) {
        this.taskProductId = taskProductId;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit no-arg
     * constructor.
     */
    public TargetPage() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are written in a fixed sequence, and the Parcel constructor must read
        // them back in exactly this sequence.
        dest.writeString(mId);
        dest.writeString(mType);
        dest.writeString(mUrl);
        dest.writeString(mSubTid);
        dest.writeInt(mCoin);
        dest.writeInt(mRotateTime);
        dest.writeInt(mFlag);
        dest.writeString(taskType);
        dest.writeString(requestId);
        dest.writeString(taskProductId);
        dest.writeString(requestToken);
    }

    public static final Creator<TargetPage> CREATOR = new Creator<TargetPage>() {
        @Override
        public TargetPage createFromParcel(Parcel in) {
            return new TargetPage(in);
        }

        @Override
        public TargetPage[] newArray(int size) {
            return new TargetPage[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel wrote them; a mismatch would put values into the
     * wrong fields.
     */
    public TargetPage(Parcel parcel) {
        mId = parcel.readString();
        mType = parcel.readString();
        mUrl = parcel.readString();
        mSubTid = parcel.readString();
        mCoin = parcel.readInt();
        mRotateTime = parcel.readInt();
        mFlag = parcel.readInt();
        taskType = parcel.readString();
        requestId = parcel.readString();
        taskProductId = parcel.readString();
        requestToken = parcel.readString();
    }
}
