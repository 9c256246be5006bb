/*
 * Holds one ad from the own ad server, read from JSON into plain fields and read back through
 * getters. It is Serializable so the whole ad can travel as an Intent extra to the reward video
 * page. Most fields come from the server. adPositionType and adSdkInfo are set on the client. Its
 * trackers feed the statistics pings, and its appInfo feeds the app link built by AdDataConverter.
 */
package com.ad.model.bean.ad.boring;

import com.ad.model.bean.ad.AdSdkInfo;
import com.base.statistic.stats_own.AbstractStatistic;

import java.io.Serializable;
import java.util.List;

/**
 * One ad of the own ad server's answer (POST /ssp/recom): what to play or show ("api" own video,
 * "sdk" through a vendor named by source, "task"), its trackers and the app it promotes.
 */
public class AdData implements Serializable {
    public String adId;
    public String adPositionId;
    public String rid;
    /**
     * The kind of ad: "api" for the own video, "sdk" for one played through a vendor, or "task".
     */
    public String type;
    /**
     * The vendor code of an "sdk" ad; AdSdkVendor.getFromCode matches it ignoring case and gives
     * NONE for an unknown code.
     */
    public String source;
    public String sdkStyle;
    public String adStyle;
    public String adTitle;
    public String adDescription;
    public String icon;
    public List<CreativeImage> creatives;
    public Tips tips;
    public IncVideo incVideo;
    public List<String> clickTrackers;
    public List<String> impressionTrackers;
    public List<String> completeTrackers;
    public List<String> taskTrackers;
    public AppInfo appInfo;
    public String pkg;
    public String adt;
    public String showFrom;
    public String clickUrl;
    public Object miniProgram;
    public int maxPullTimes;
    public int maxPullNumber;
    /**
     * The click-status url that a vendor reward video posts on click, and only when it is a
     * network url.
     */
    public String clickStatus;
    public int rewardStyle;
    public boolean isTask;

    /**
     * Set by the client: the request type the ad was asked for, and what a vendor SDK tells of it.
     */
    public String adPositionType;
    /**
     * Transient, so it does not survive serialization. An ad passed to another page as an extra
     * arrives with null here, and the vendor info must be set again after that. adPositionType is
     * not transient and is kept.
     */
    public transient AdSdkInfo adSdkInfo;

    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    public String getAdPositionId() { return adPositionId; }
    public String getRid() { return rid; }
    public String getType() { return type; }
    public String getSource() { return source; }
    public String getSdkStyle() { return sdkStyle; }
    public String getAdStyle() { return adStyle; }
    public String getAdTitle() { return adTitle; }
    public void setAdTitle(String adTitle) { this.adTitle = adTitle; }
    public String getAdDescription() { return adDescription; }
    public String getIcon() { return icon; }
    public List<CreativeImage> getCreatives() { return creatives; }
    public Tips getTips() { return tips; }
    public IncVideo getIncVideo() { return incVideo; }
    public List<String> getClickTrackers() { return clickTrackers; }
    public List<String> getImpressionTrackers() { return impressionTrackers; }
    public List<String> getCompleteTrackers() { return completeTrackers; }
    public List<String> getTaskTrackers() { return taskTrackers; }
    public AppInfo getAppInfo() { return appInfo; }
    public String getPkg() { return pkg; }
    public void setPkg(String pkg) { this.pkg = pkg; }
    public String getAdt() { return adt; }
    public String getShowFrom() { return showFrom; }
    public String getClickUrl() { return clickUrl; }
    public Object getMiniProgram() { return miniProgram; }
    public int getMaxPullTimes() { return maxPullTimes; }
    public int getMaxPullNumber() { return maxPullNumber; }
    public String getClickStatus() { return clickStatus; }
    public int getRewardStyle() { return rewardStyle; }
    /**
     * Reads the isTask field, which is separate from a type of "task".
     */
    public boolean isTask() { return isTask; }
    public AdSdkInfo getAdSdkInfo() { return adSdkInfo; }
    public void setAdSdkInfo(AdSdkInfo adSdkInfo) { this.adSdkInfo = adSdkInfo; }

    /**
     * The click trackers as one string, joined by the statistics' joinList; null or empty lists
     * are handled as joinList handles them.
     */
    public String getClickArrayString() {
        return AbstractStatistic.joinList(clickTrackers);
    }

    public String getExpArrayString() {
        return AbstractStatistic.joinList(impressionTrackers);
    }
}
