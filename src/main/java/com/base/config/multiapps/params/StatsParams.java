/*
 * Collects the fields of one event, mostly strings plus a count and a time, and moves them between
 * components as a Parcelable. writeToParcel emits all 21 fields in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order, so the two must
 * change together. The no-argument constructor leaves everything at defaults except statsVersion,
 * which starts as an empty string. Setters and getters are plain field access.
 */
package com.base.config.multiapps.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 数据上报参数
 */
public class StatsParams implements Parcelable {
    public String statsPage;
    public String statsAction;
    public String statsSource;
    public String statsChannel;
    public String statsModule;
    public String statsLabel;
    public String statsCategory;
    public String statsValue;
    public String statsKey;
    public String statsType;
    public String statsOwner;
    /**
     * Unlike its neighbours this is an int, so it is written with writeInt and defaults to 0
     * rather than null.
     */
    public int statsCount;
    public String statsTag;
    /**
     * Written and read as a long; the unit is whatever the caller stores, and nothing here
     * converts it.
     */
    public long statsTime;
    public String statsUrl;
    public String statsReferrer;
    public String statsSession;
    /**
     * Initialised to an empty string, so a freshly built instance has a non-null statsVersion.
     * Calling setStatsVersion(null), or rebuilding from a parcel that carried null, still makes it
     * null.
     */
    public String statsVersion = "";
    public String statsRegion;
    public String statsNote;
    public String statsDetail;

    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are written, which holds because every field is a
        // string or a number.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(statsPage);
        parcel.writeString(statsAction);
        parcel.writeString(statsSource);
        parcel.writeString(statsChannel);
        parcel.writeString(statsModule);
        parcel.writeString(statsLabel);
        parcel.writeString(statsCategory);
        parcel.writeString(statsValue);
        parcel.writeString(statsKey);
        parcel.writeString(statsType);
        parcel.writeString(statsOwner);
        parcel.writeInt(statsCount);
        parcel.writeString(statsTag);
        parcel.writeLong(statsTime);
        parcel.writeString(statsUrl);
        parcel.writeString(statsReferrer);
        parcel.writeString(statsSession);
        parcel.writeString(statsVersion);
        parcel.writeString(statsRegion);
        parcel.writeString(statsNote);
        parcel.writeString(statsDetail);
    }

    /**
     * Stores the value unchecked; negative counts are kept and parcelled as they are.
     */
    public void setStatsCount(int statsCount) {
        this.statsCount = statsCount;
    }

    /**
     * Required by Android under this exact name. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<StatsParams> CREATOR = new Creator<StatsParams>() {
        @Override
        public StatsParams createFromParcel(Parcel source) {
            return new StatsParams(source);
        }

        @Override
        public StatsParams[] newArray(int size) {
            return new StatsParams[size];
        }
    };


    /**
     * Leaves every field at its default: null strings, 0 for statsCount and statsTime, and an
     * empty statsVersion.
     */
    public StatsParams() {

    }

    /**
     * Field initializers run before these reads, so statsVersion's empty default is replaced by
     * whatever string was written, including null.
     */
    public StatsParams(Parcel parcel) {
        statsPage = parcel.readString();
        statsAction = parcel.readString();
        statsSource = parcel.readString();
        statsChannel = parcel.readString();
        statsModule = parcel.readString();
        statsLabel = parcel.readString();
        statsCategory = parcel.readString();
        statsValue = parcel.readString();
        statsKey = parcel.readString();
        statsType = parcel.readString();
        statsOwner = parcel.readString();
        // Must stay twelfth, right after statsOwner, to match the writeInt in writeToParcel.
        statsCount = parcel.readInt();
        statsTag = parcel.readString();
        // A long read, matching writeLong; reading it as an int would desynchronise every later
        // field.
        statsTime = parcel.readLong();
        statsUrl = parcel.readString();
        statsReferrer = parcel.readString();
        statsSession = parcel.readString();
        statsVersion = parcel.readString();
        statsRegion = parcel.readString();
        statsNote = parcel.readString();
        statsDetail = parcel.readString();
    }

    public String getStatsPage() {
        return statsPage;
    }

    public String getStatsAction() {
        return statsAction;
    }

    public String getStatsDetail() {
        return statsDetail;
    }

    public int getStatsCount() {
        return statsCount;
    }

    public String getStatsTag() {
        return statsTag;
    }

    public long getStatsTime() {
        return statsTime;
    }


    public String getStatsChannel() {
        return statsChannel;
    }

    public String getStatsUrl() {
        return statsUrl;
    }


    public void setStatsPage(String statsPage) {
        this.statsPage = statsPage;
    }


    public void setStatsTag(String statsTag) {
        this.statsTag = statsTag;
    }

    /**
     * Any long is accepted, including 0 or negative values.
     */
    public void setStatsTime(long statsTime) {
        this.statsTime = statsTime;
    }

    public void setStatsUrl(String statsUrl) {
        this.statsUrl = statsUrl;
    }

    public void setStatsReferrer(String statsReferrer) {
        this.statsReferrer = statsReferrer;
    }

    public void setStatsSession(String statsSession) {
        this.statsSession = statsSession;
    }

    public String getStatsSession() {
        return statsSession;
    }

    public void setStatsAction(String statsAction) {
        this.statsAction = statsAction;
    }

    public String getStatsSource() {
        return statsSource;
    }

    public void setStatsSource(String statsSource) {
        this.statsSource = statsSource;
    }

    public void setStatsDetail(String statsDetail) {
        this.statsDetail = statsDetail;
    }

    public void setStatsRegion(String statsRegion) {
        this.statsRegion = statsRegion;
    }

    public String getStatsRegion() {
        return statsRegion;
    }

    public void setStatsKey(String statsKey) {
        this.statsKey = statsKey;
    }

    public String getStatsKey() {
        return statsKey;
    }

    /**
     * Passing null here overrides the empty-string default.
     */
    public void setStatsVersion(String statsVersion) {
        this.statsVersion = statsVersion;
    }

    public String getStatsVersion() {
        return statsVersion;
    }

    public void setStatsNote(String statsNote) {
        this.statsNote = statsNote;
    }

    public String getStatsNote() {
        return statsNote;
    }

    public String getStatsCategory() {
        return statsCategory;
    }

    public String getStatsValue() {
        return statsValue;
    }

    public String getStatsModule() {
        return statsModule;
    }

    public String getStatsLabel() {
        return statsLabel;
    }

    public String getStatsType() {
        return statsType;
    }

    public void setStatsOwner(String statsOwner) {
        this.statsOwner = statsOwner;
    }

    public void setStatsValue(String statsValue) {
        this.statsValue = statsValue;
    }

    public void setStatsChannel(String statsChannel) {
        this.statsChannel = statsChannel;
    }

    public void setStatsModule(String statsModule) {
        this.statsModule = statsModule;
    }

    public void setStatsLabel(String statsLabel) {
        this.statsLabel = statsLabel;
    }

    public String getStatsReferrer() {
        return statsReferrer;
    }

    public void setStatsType(String statsType) {
        this.statsType = statsType;
    }

    public String getStatsOwner() {
        return statsOwner;
    }

    public void setStatsCategory(String statsCategory) {
        this.statsCategory = statsCategory;
    }
}
