package com.ad.model.bean.ad;

/**
 * What a vendor SDK tells of one of its ads (title, package, landing url, whether it downloads an
 * app), as the tracker pings fill it in: the statistics' AdSdkInfo, whose sdkKey is the title
 * (___TITLE___), extraInfo the landing url and enabled the download flag.
 */
public class AdSdkInfo extends com.base.statistic.stats_own.bean.AdSdkInfo implements Cloneable {
    public String pkg;
    public String clickAction;
    public String staticType;

    public String getTitle() { return sdkKey; }
    public void setTitle(String title) { sdkKey = title; }
    public String getUrl() { return extraInfo; }
    public void setUrl(String url) { extraInfo = url; }
    public boolean isDownload() { return enabled; }
    public void setDownload(boolean download) { enabled = download; }
    public String getPkg() { return pkg; }
    public void setPkg(String pkg) { this.pkg = pkg; }
    public void setClickAction(String clickAction) { this.clickAction = clickAction; }
    public void setStaticType(String staticType) { this.staticType = staticType; }

    @Override
    public AdSdkInfo clone() {
        try {
            return (AdSdkInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
