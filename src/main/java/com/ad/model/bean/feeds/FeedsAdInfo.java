/*
 * Holds one feed ad, read from JSON by Gson, with every field public and also reachable through
 * plain getters and setters. Two annotations map JSON keys onto differently named fields:
 * "traceId" fills wallTaskId and "mId" fills wxAppId. adSdkData is transient, so Java
 * serialization and Gson's default settings both skip it. The only logic turns raw fields into
 * decisions and strings: needShowAdLogo reads showAdlogo, getAdSdkVendor reads the first entry of
 * order, and three builders flatten the click and exp URL lists. A nested DownloadStateInfo,
 * created by a field initializer, holds per-ad download progress.
 */
package com.ad.model.bean.feeds;

import com.ad.common.AdSdkVendor;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedsAdInfo implements Serializable {
    /**
     * Fixes the Java serialization stream version; while it stays unchanged, saved instances can
     * still be read back after compatible field changes, and changing it makes old copies fail
     * with InvalidClassException.
     */
    public static final long serialVersionUID = 8838759322027914786L;
    public String id; // 唯一广告描述符
    public String adt; // 广告投放类型
    public String adid; // 广告id
    /**
     * Gson reads and writes this field under the JSON key "traceId", so renaming the Java field
     * does not change the wire key.
     */
    @SerializedName(value = "traceId")
    public String wallTaskId;
    /**
     * Only index 0 is ever read, by getAdSdkVendor; a null or empty list makes that method return
     * AdSdkVendor.NONE.
     */
    public ArrayList<String> order; // 广告厂商顺序，取首个作为 AdSdkVendor

    /**
     * Entries are joined verbatim by both getClickArrayString overloads; null or empty yields
     * "[]".
     */
    public List<String> click; // 点击上报地址
    public List<String> exp; // 曝光上报地址

    public String adStyle; // 广告样式
    public String webViewStyle; // 网页样式
    public String showAdlogo; // 是否展示广告logo

    public String title; // 标题
    public String simpleTitle; // 简短标题
    public String iconUrl; // icon url
    public String desc; // 广告描述

    public String videoUrl; // 视频地址
    /**
     * Primitive long, so a missing JSON value leaves 0 rather than null.
     */
    public long vts; // 视频时长
    public long vsize; // 视频大小

    public String button; // 按钮文字

    public List<String> images; // 组图列表

    public String url; // 跳转链接
    public String showFrom; // 展示来源
    /**
     * Primitive int, so it defaults to 0 when absent.
     */
    public int stayCoinTime; // 停留获取金币的时长

    public String dataType; // 数据类型

    public String ldp; // 落地页

    public String subTitle; // 副标题

    public String adPositionId; // 广告位id

    public FeedsListDownloadAppInfo appInfo; // 下载类应用信息，可能为空

    public VideoTracker videoTracker; // 视频播放进度上报

    public Extra extra; // 扩展上报参数

    public String sdkStyle; // SDK 广告样式

    public String source; // 广告来源

    public String miniPid; // 跳转小程序pid
    public String miniPath; // 跳转小程序path

    /**
     * Gson reads and writes this field under the JSON key "mId".
     */
    @SerializedName(value = "mId")
    public String wxAppId; // 小程序所属微信appId

    // SDK 返回的广告对象，不参与序列化
    transient public Object adSdkData;

    /**
     * Hides the logo only when showAdlogo is exactly "false" (case-sensitive); null, "", "0" or
     * "False" all give true.
     */
    public boolean needShowAdLogo() {
        return !"false".equals(showAdlogo);
    }

    /**
     * Hands the first vendor code to AdSdkVendor.getFromCode. Example: order ["x","y"] looks up
     * "x" and ignores "y"; null or [] short-circuits to NONE without calling getFromCode.
     */
    public AdSdkVendor getAdSdkVendor() {
        return order != null && order.size() > 0 ?
                AdSdkVendor.getFromCode(order.get(0)) : AdSdkVendor.NONE;
    }

    // 每个点击上报地址后追加 videoViewTime
    public String getClickArrayString(String videoViewTime) {
        // Example: click ["u1","u2"] and videoViewTime "&t=5" give "[u1&t=5,u2&t=5]". Entries are
        // not quoted or escaped, and a null videoViewTime is appended as the text "null" by string
        // concatenation.
        String result = "[";
        if (click != null && click.size() > 0) {
            for (int i = 0; i < click.size(); i++) {
                // The last element gets no trailing comma, so a single URL "u" yields "[u&t=5]".
                if (i == click.size() - 1) {
                    result += click.get(i) + videoViewTime;
                } else {
                    result += click.get(i) + videoViewTime + ",";
                }
            }
        }
        result += "]";
        return result;
    }

    /**
     * Same bracketed, comma-joined layout without any suffix: ["a","b"] becomes "[a,b]"; a null or
     * empty click list gives "[]".
     */
    public String getClickArrayString() {
        String result = "[";
        if (click != null && click.size() > 0) {
            for (int i = 0; i < click.size(); i++) {
                if (i == click.size() - 1) {
                    result += click.get(i);
                } else {
                    result += click.get(i) + ",";
                }
            }
        }
        result += "]";
        return result;
    }

    /**
     * Builds from exp the same layout getClickArrayString() builds from click: ["e1","e2"] gives
     * "[e1,e2]", and null or empty gives "[]".
     */
    public String getExpArrayString() {
        String result = "[";
        if (exp != null && exp.size() > 0) {
            for (int i = 0; i < exp.size(); i++) {
                if (i == exp.size() - 1) {
                    result += exp.get(i);
                } else {
                    result += exp.get(i) + ",";
                }
            }
        }
        result += "]";
        return result;
    }

    // 下载状态信息
    public DownloadStateInfo downloadStateInfo = new DownloadStateInfo();

    /**
     * Per-ad download progress, saved together with the ad because the downloadStateInfo field is
     * not transient.
     */
    public static class DownloadStateInfo implements Serializable {

        public static final long serialVersionUID = 1021609031935960037L;

        /**
         * The four codes 0 to 3 are the values compared against downLoadState.
         */
        public static int DOWNLOAD_STATE_NOT_START = 0; // 未开始
        public static int DOWNLOAD_STATE_DOWNLOADING = 1; // 正在下载
        public static int DOWNLOAD_STATE_PAUSE = 2; // 暂停
        public static int DOWNLOAD_STATE_SUCCESS = 3; // 下载成功

        /**
         * Starts at 0 (NOT_START) for every new DownloadStateInfo.
         */
        public int downLoadState = DOWNLOAD_STATE_NOT_START; // 下载状态
        /**
         * Defaults to 0.0 until set.
         */
        public double dowloadPercent; // 完成百分比
        public String downloadInfoText; // 下载提示文字
        /**
         * Stays 0 until a caller records a refresh time.
         */
        public long updateProcessTime = 0; // 上次下载刷新时间
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getStayCoinTime() {
        return stayCoinTime;
    }

    /**
     * Getters return the stored list itself, so changes made through the result change this ad's
     * list too.
     */
    public List<String> getExp() {
        return exp;
    }

    public List<String> getClick() {
        return click;
    }

    public String getDataType() {
        return dataType;
    }

    public String getLdp() {
        return ldp;
    }

    public String getShowAdlogo() {
        return showAdlogo;
    }

    public String getShowFrom() {
        return showFrom;
    }

    public String getButton() {
        return button;
    }

    public String getId() {
        return id;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSimpleTitle() {
        return simpleTitle;
    }

    public String getSdkStyle() {
        return sdkStyle;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public VideoTracker getVideoTracker() {
        return videoTracker;
    }

    public FeedsListDownloadAppInfo getAppInfo() {
        return appInfo;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getMiniPid() {
        return miniPid;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getSource() {
        return source;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getVts() {
        return vts;
    }

    public long getVsize() {
        return vsize;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImages() {
        return images;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public String getWebViewStyle() {
        return webViewStyle;
    }

    public String getUrl() {
        return url;
    }

    public String getAdid() {
        return adid;
    }

    public String getWallTaskId() {
        return wallTaskId;
    }

    public ArrayList<String> getOrder() {
        return order;
    }

    public String getAdt() {
        return adt;
    }

    /**
     * Bundle of four report keys. Because its fields are public, Gson can fill it from the "extra"
     * JSON object, and it can also be set through the accessors.
     */
    public static class Extra implements Serializable {
        public String viewId;
        public String impressionKey;
        public String clickKey;
        public String conversionKey;

        public String getViewId() {
            return viewId;
        }

        public void setViewId(String value) {
            this.viewId = value;
        }

        public String getImpressionKey() {
            return impressionKey;
        }

        public void setImpressionKey(String value) {
            this.impressionKey = value;
        }

        public String getClickKey() {
            return clickKey;
        }

        public void setClickKey(String value) {
            this.clickKey = value;
        }

        public String getConversionKey() {
            return conversionKey;
        }

        public void setConversionKey(String value) {
            this.conversionKey = value;
        }
    }

    /**
     * Setters store the given reference as is; a list passed in stays shared with the caller.
     */
    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdt(String adt) {
        this.adt = adt;
    }

    public void setAppInfo(FeedsListDownloadAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setClick(List<String> click) {
        this.click = click;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExp(List<String> exp) {
        this.exp = exp;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLdp(String ldp) {
        this.ldp = ldp;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    public void setMiniPid(String miniPid) {
        this.miniPid = miniPid;
    }

    /**
     * Replacing order changes what getAdSdkVendor returns, since only the new list's first entry
     * is read.
     */
    public void setOrder(ArrayList<String> order) {
        this.order = order;
    }

    public void setSdkStyle(String sdkStyle) {
        this.sdkStyle = sdkStyle;
    }

    public void setShowAdlogo(String showAdlogo) {
        this.showAdlogo = showAdlogo;
    }

    public void setShowFrom(String showFrom) {
        this.showFrom = showFrom;
    }

    public void setSimpleTitle(String simpleTitle) {
        this.simpleTitle = simpleTitle;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStayCoinTime(int stayCoinTime) {
        this.stayCoinTime = stayCoinTime;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoTracker(VideoTracker videoTracker) {
        this.videoTracker = videoTracker;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVsize(long vsize) {
        this.vsize = vsize;
    }

    public void setVts(long vts) {
        this.vts = vts;
    }

    public void setWallTaskId(String wallTaskId) {
        this.wallTaskId = wallTaskId;
    }

    public void setWebViewStyle(String webViewStyle) {
        this.webViewStyle = webViewStyle;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
