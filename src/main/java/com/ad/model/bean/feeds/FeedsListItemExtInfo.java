/*
 * Models one feed-list item carrying ad data, with nearly the same fields and logic as FeedsAdInfo
 * plus a scrollItems list of ScrollItem entries. Gson annotations map "traceId" to wallTaskId and
 * "mId" to wxAppId, and the transient adSdkData is left out of both Java serialization and default
 * Gson output. needShowAdLogo, getAdSdkVendor and the three array-string builders derive a logo
 * flag, a vendor and bracketed URL strings from the raw fields. Each new instance gets its own
 * DownloadStateInfo from a field initializer, recording that item's download progress.
 */
package com.ad.model.bean.feeds;

import com.ad.common.AdSdkVendor;
import com.ad.model.bean.ScrollItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedsListItemExtInfo implements Serializable {
    /**
     * Serialization stream version; keeping it unchanged lets previously saved instances be read
     * back after compatible changes.
     */
    public static final long serialVersionUID = 8838759322027914786L;

    public String id; // 唯一广告描述符

    public String adt; // 广告投放类型

    public String adid; // 广告id

    /**
     * Filled from the JSON key "traceId", not "wallTaskId".
     */
    @SerializedName(value = "traceId")
    public String wallTaskId;

    /**
     * Only the first element is read, in getAdSdkVendor; null or empty gives AdSdkVendor.NONE.
     */
    public ArrayList<String> order; // 广告厂商顺序，取首个作为 AdSdkVendor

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
     * Long primitives default to 0 when the JSON omits them.
     */
    public long vts; // 视频时长
    public long vsize; // 视频大小

    public String button; // 按钮文字

    public List<String> images; // 组图列表
    /**
     * Has no getter or setter, so it is reached only as a public field or filled by Gson.
     */
    public List<ScrollItem> scrollItems; // 轮播图列表

    public String url; // 跳转链接
    public String showFrom; // 展示来源
    /**
     * Int primitive, 0 when absent.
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
     * Filled from the JSON key "mId".
     */
    @SerializedName(value = "mId")
    public String wxAppId; // 小程序所属微信appId

    // SDK 返回的广告对象，不参与序列化
    transient public Object adSdkData;

    /**
     * False only for the exact string "false"; null, empty or any other text, such as "FALSE",
     * means show the logo.
     */
    public boolean needShowAdLogo() {
        return !"false".equals(showAdlogo);
    }

    /**
     * Uses order.get(0) as the vendor code passed to AdSdkVendor.getFromCode. With order ["a","b"]
     * only "a" is looked up; a null or empty list returns NONE without any lookup.
     */
    public AdSdkVendor getAdSdkVendor() {
        return order != null && order.size() > 0 ?
                AdSdkVendor.getFromCode(order.get(0)) : AdSdkVendor.NONE;
    }

    // 每个点击上报地址后追加 videoViewTime
    public String getClickArrayString(String videoViewTime) {
        // Appends videoViewTime to every click URL, then joins them with commas inside brackets.
        // Example: ["c1","c2"] with "&v=3" gives "[c1&v=3,c2&v=3]". Nothing is quoted, and a null
        // suffix becomes the text "null".
        String result = "[";
        if (click != null && click.size() > 0) {
            for (int i = 0; i < click.size(); i++) {
                // The final entry skips the comma so the string closes cleanly, for example
                // "[c1&v=3]" for one URL.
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
     * Joins click URLs unchanged: ["c1","c2"] gives "[c1,c2]", and a null or empty list gives
     * "[]".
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
     * Joins exposure URLs the same way: ["e1"] gives "[e1]", and null or empty gives "[]".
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
     * Download progress for this item; not transient, so it is saved with the item.
     */
    public static class DownloadStateInfo implements Serializable {

        public static final long serialVersionUID = 1021609031935960037L;

        /**
         * Codes 0 to 3 used as values for downLoadState.
         */
        public static int DOWNLOAD_STATE_NOT_START = 0; // 未开始
        public static int DOWNLOAD_STATE_DOWNLOADING = 1; // 正在下载
        public static int DOWNLOAD_STATE_PAUSE = 2; // 暂停
        public static int DOWNLOAD_STATE_SUCCESS = 3; // 下载成功

        /**
         * Begins at 0, the not-started code, in each new instance.
         */
        public int downLoadState = DOWNLOAD_STATE_NOT_START; // 下载状态
        /**
         * Defaults to 0.0.
         */
        public double dowloadPercent; // 完成百分比
        public String downloadInfoText; // 下载提示文字
        /**
         * Remains 0 until a caller sets it.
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
     * Returns the live list, not a copy; edits through it change this item.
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
     * Four string report keys with public fields and plain accessors; Gson can populate them
     * directly.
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
     * Setters assign references directly, with no copying or validation.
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
     * A new order list changes the vendor getAdSdkVendor reports, since only its first entry is
     * consulted.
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
