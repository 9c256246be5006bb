/*
 * Holds the settings for opening a web page, including ad metadata, tracking links and UI flags,
 * and can be written to and rebuilt from a Parcel. Callers set fields directly or through setters.
 * The Parcel constructor and writeToParcel must handle the same fields in the same order and with
 * the same types, or values shift into the wrong fields. pageType and fullScreen are not written
 * to the parcel, so a rebuilt copy has them at 0 and false.
 */
package com.ad.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * webview获取参数
 */
public class WebPageParams implements Parcelable {
    /**
     * 默认页面打开方式
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * 打开方式：使用浏览器
     */
    public static final int TYPE_BROWSER = 1;
    /**
     * 打开方式：外部跳转
     */
    public static final int TYPE_EXTERNAL = 2;

    public String url;
    public String origin;
    public int fromType;
    public int tabIndex;
    public String packageName;
    public int pageMode;
    public String adTitle;
    public String adSource;
    public String downloadUrl;
    public String iconUrl;
    public String pageId;
    /**
     * 页面是否可以回退
     */
    public boolean canGoBack = true;
    public String extra;
    public String trackUrl;
    public String clickUrl;
    /**
     * Defaults to true, like canGoBack and showToolbar. These initializers only matter for the
     * no-argument constructor, because the Parcel constructor overwrites every field it reads.
     */
    public boolean showProgress = true;
    public boolean showTitle;
    /**
     *显示标题栏
     */
    public boolean showToolbar = true;
    /**
     * Starts as the empty string for directly built instances; a rebuilt copy gets whatever was
     * written, including null.
     */
    public String title = "";
    public boolean immersive;

    public int getPageType() {
        return pageType;
    }

    /**
     * Kept in memory only: pageType is not parcelled, and a rebuilt copy reads 0, the same value
     * as TYPE_DEFAULT.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * 页面打开方式（浏览器、外部跳转）
     */
    public int pageType;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String userAgent;
    /**
     * Not parcelled either, so a rebuilt copy always has false.
     */
    public boolean fullScreen;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String errorMessage;

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }

    public void setOpenInBrowser(boolean openInBrowser) {
        this.openInBrowser = openInBrowser;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean openInBrowser;
    public boolean autoPlay;

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean hasVideo;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Leaves the field initializers in effect: canGoBack, showProgress and showToolbar true, title
     * empty, and every other field zero, false or null.
     */
    public WebPageParams() {
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getExtra() {
        return extra;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. canGoBack comes from a single
     * byte while the other booleans come from ints, so each read call must match its write call
     * one for one.
     */
    public WebPageParams(Parcel in) {
        pageMode = in.readInt();
        url = in.readString();
        origin = in.readString();
        fromType = in.readInt();
        tabIndex = in.readInt();
        adTitle = in.readString();
        adSource = in.readString();
        downloadUrl = in.readString();
        packageName = in.readString();
        iconUrl = in.readString();
        // Any non-zero byte counts as true.
        canGoBack = in.readByte() != 0;
        extra = in.readString();
        trackUrl = in.readString();
        clickUrl = in.readString();
        // For these int flags only exactly 1 counts as true; writeToParcel writes only 1 or 0.
        showProgress = in.readInt() == 1;
        showTitle = in.readInt() == 1;
        showToolbar = in.readInt() == 1;
        hasVideo = in.readInt() == 1;
        title = in.readString();
        immersive = in.readInt() == 1;
        userAgent = in.readString();
        openInBrowser = in.readInt() == 1;
        autoPlay = in.readInt() == 1;
        errorMessage = in.readString();
        pageId = in.readString();
    }

    /**
     * Adding a field means appending a write here and the matching read at the same position in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageMode);
        dest.writeString(url);
        dest.writeString(origin);
        dest.writeInt(fromType);
        dest.writeInt(tabIndex);
        dest.writeString(adTitle);
        dest.writeString(adSource);
        dest.writeString(downloadUrl);
        dest.writeString(packageName);
        dest.writeString(iconUrl);
        dest.writeByte((byte) (canGoBack ? 1 : 0));
        dest.writeString(extra);
        dest.writeString(trackUrl);
        dest.writeString(clickUrl);
        dest.writeInt(showProgress ? 1 : 0);
        dest.writeInt(showTitle ? 1 : 0);
        dest.writeInt(showToolbar ? 1 : 0);
        dest.writeInt(hasVideo ? 1 : 0);
        dest.writeString(title);
        dest.writeInt(immersive ? 1 : 0);
        dest.writeString(userAgent);
        dest.writeInt(openInBrowser ? 1 : 0);
        dest.writeInt(autoPlay ? 1 : 0);
        dest.writeString(errorMessage);
        dest.writeString(pageId);
    }

    /**
     * None of the fields is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel readers look up this static CREATOR to rebuild instances; createFromParcel hands the
     * parcel to the Parcel constructor.
     */
    public static final Creator<WebPageParams> CREATOR = new Creator<WebPageParams>() {
        @Override
        public WebPageParams createFromParcel(Parcel in) {
            return new WebPageParams(in);
        }

        @Override
        public WebPageParams[] newArray(int size) {
            return new WebPageParams[size];
        }
    };

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }


    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public int getFromType() {
        return fromType;
    }

    public String getOrigin() {
        return origin;
    }

    public int getPageMode() {
        return pageMode;
    }

    public boolean isCanGoBack() {
        return canGoBack;
    }

    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
