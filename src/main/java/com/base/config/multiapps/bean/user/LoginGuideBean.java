/*
 * Carries a single guide string between Android components as a Parcelable: writeToParcel writes
 * the string, and the Parcel constructor, reached through CREATOR, reads it back.
 */
package com.base.config.multiapps.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginGuideBean implements Parcelable {
    //引导文字
    public String guideText;

    public LoginGuideBean() {}

    public String getGuideText() {
        return guideText;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only one value is written, so the Parcel constructor must read exactly one string. A
        // null guideText travels as null and comes back as null.
        parcel.writeString(guideText);
    }

    public LoginGuideBean(Parcel in) {
        guideText = in.readString();
    }

    public static final Creator<LoginGuideBean> CREATOR = new Creator<LoginGuideBean>() {
        @Override
        public LoginGuideBean createFromParcel(Parcel source) {
            return new LoginGuideBean(source);
        }

        @Override
        public LoginGuideBean[] newArray(int size) {
            return new LoginGuideBean[size];
        }
    };
}
