/*
 * Gson target for a banner block: three lists of LoopBannerData filled from the JSON keys
 * bigBanners, banners and data, plus an interval and a takeEffect switch. The class only stores
 * these values and applies no defaults of its own.
 */
package com.base.config.multiapps.bean.user;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoopBannerBean {

    /**
     * A key missing from the JSON leaves its list null rather than empty, so readers must check
     * for null before iterating.
     */
    @SerializedName("bigBanners")
    public ArrayList<LoopBannerData> bigBanners;

    @SerializedName("banners")
    public ArrayList<LoopBannerData> banners;

    @SerializedName("data")
    public ArrayList<LoopBannerData> data;

    /**
     * No unit is fixed here; if the key is absent from the JSON, the value stays 0, and takeEffect
     * stays false.
     */
    @SerializedName("interval")
    public int interval;

    @SerializedName("takeEffect")
    public boolean takeEffect;

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public ArrayList<LoopBannerData> getBigBanners() {
        return bigBanners;
    }

    public ArrayList<LoopBannerData> getData() {
        return data;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isTakeEffect() {
        return takeEffect;
    }

    public ArrayList<LoopBannerData> getBanners() {
        return banners;
    }

    public void setBigBanners(ArrayList<LoopBannerData> bigBanners) {
        this.bigBanners = bigBanners;
    }

    public void setData(ArrayList<LoopBannerData> data) {
        this.data = data;
    }

    public void setBanners(ArrayList<LoopBannerData> banners) {
        this.banners = banners;
    }

    public void setTakeEffect(boolean takeEffect) {
        this.takeEffect = takeEffect;
    }
}
