/*
 * Carries the phone, captcha ticket and guest guid and token from one page to the next as a
 * Parcelable, writing its four strings to a Parcel and reading them back. The parcel constructor
 * must read the fields in the same order that writeToParcel writes them.
 */
package com.qk.sdk.login.bean.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the SMS code page gets from the phone page: the phone, the captcha ticket and, when
 * binding, the guest's guid and token.
 */
public class CaptchaInputParams implements Parcelable {
    public String phone;
    public String captchaTicket;
    public String guid;
    public String token;

    public CaptchaInputParams() {
    }

    /**
     * Reads phone, captchaTicket, guid and token in that order; any change here needs the same
     * change in writeToParcel, or the values would land in the wrong fields.
     */
    protected CaptchaInputParams(Parcel in) {
        phone = in.readString();
        captchaTicket = in.readString();
        guid = in.readString();
        token = in.readString();
    }

    /**
     * The platform uses this to rebuild instances from a Parcel and to make typed arrays.
     */
    public static final Creator<CaptchaInputParams> CREATOR = new Creator<CaptchaInputParams>() {
        @Override
        public CaptchaInputParams createFromParcel(Parcel in) {
            return new CaptchaInputParams(in);
        }

        @Override
        public CaptchaInputParams[] newArray(int size) {
            return new CaptchaInputParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written and read back as null, so an unset guid and token stay null
        // after the trip.
        dest.writeString(phone);
        dest.writeString(captchaTicket);
        dest.writeString(guid);
        dest.writeString(token);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCaptchaTicket(String captchaTicket) {
        this.captchaTicket = captchaTicket;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
