/*
 * Bundles the settings for opening one page so they can travel through an Android Parcel. The
 * no-argument constructor plus setters or public fields fill it, writeToParcel flattens every
 * field, and CREATOR calls the Parcel constructor to rebuild it on the other side. The write and
 * read sequences are positional, so together they form one contract that must change in step.
 * Booleans travel as single bytes and strings may be null. pageMode starts at DEFAULT_MODE, while
 * every other field starts at Java's default.
 */
package com.base.config.multiapps.params;

import android.os.Parcel;
import android.os.Parcelable;

public class PageParams implements Parcelable {
    public boolean loginRequired;
    public String pageTitle;
    public String pageUrl;
    public String pageSource;
    public boolean fullScreen;
    public String pageTag;
    public int pageType;
    public int pageLevel;
    public int pageIndex;
    public String pageLabel;
    public String pageSubtitle;
    public boolean pageVisible;
    public int pageOrder;
    public String pageGroup;
    public String pageIcon;
    public String pageName;
    public boolean pageEnabled;
    public String pageCaption;
    public boolean pageCloseable;
    /**
     * The explicit false equals Java's default; an instance rebuilt from a Parcel takes whatever
     * byte was written instead.
     */
    public boolean pageAutoClose = false;
    public int pageCode;
    public String pageExtra;
    public boolean hidden;
    public boolean pageLocked;
    public String pageBadge;
    /**
     * DEFAULT_MODE is a compile-time constant declared further down, so using it here is legal. A
     * new PageParams starts in mode 0, while the Parcel constructor replaces that with the int
     * that was written.
     */
    public int pageMode = DEFAULT_MODE;
    public String pageHint;
    public int pageSpan;
    public int pageOffset;
    public String pageNote;
    public String pageSlug;
    public String pageRemark;
    public String pageDesc;

    /**
     * Leaves all fields at their defaults; callers fill it through setters or the public fields
     * before parcelling.
     */
    public PageParams() {
    }

    /**
     * Accessors return the public fields directly and keep no copy, so a direct field assignment
     * is immediately visible through the matching getter.
     */
    public boolean isPageAutoClose() {
        return pageAutoClose;
    }

    public boolean isPageLocked() {
        return pageLocked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPageCloseable() {
        return pageCloseable;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isPageEnabled() {
        return pageEnabled;
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPageDesc(String pageDesc) {
        this.pageDesc = pageDesc;
    }

    public String getPageDesc() {
        return pageDesc;
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageSource() {
        return pageSource;
    }

    public int getPageOrder() {
        return pageOrder;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageCaption() {
        return pageCaption;
    }

    public String getPageIcon() {
        return pageIcon;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public void setPageSubtitle(String pageSubtitle) {
        this.pageSubtitle = pageSubtitle;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setPageExtra(String pageExtra) {
        this.pageExtra = pageExtra;
    }

    public int getPageLevel() {
        return pageLevel;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCode() {
        return pageCode;
    }

    public String getPageSlug() {
        return pageSlug;
    }

    public int getPageSpan() {
        return pageSpan;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors; none of the fields written below
        // is one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Booleans go out as one byte, 1 for true and 0 for false, and the constructor treats any
        // non-zero byte as true.
        parcel.writeByte((byte) (loginRequired ? 1 : 0));
        // writeString accepts null, so unset string fields are sent as null and come back as null.
        parcel.writeString(pageTitle);
        parcel.writeString(pageUrl);
        parcel.writeString(pageName);
        parcel.writeByte((byte) (fullScreen ? 1 : 0));
        parcel.writeString(pageSource);
        parcel.writeString(pageTag);
        parcel.writeInt(pageType);
        parcel.writeInt(pageLevel);
        parcel.writeInt(pageIndex);
        parcel.writeString(pageLabel);
        parcel.writeString(pageSubtitle);
        parcel.writeByte((byte) (pageVisible ? 1 : 0));
        parcel.writeInt(pageOrder);
        parcel.writeString(pageGroup);
        parcel.writeString(pageIcon);
        parcel.writeByte((byte) (pageEnabled ? 1 : 0));
        parcel.writeString(pageCaption);
        parcel.writeByte((byte) (pageCloseable ? 1 : 0));
        parcel.writeByte((byte) (pageAutoClose ? 1 : 0));
        parcel.writeInt(pageCode);
        parcel.writeString(pageExtra);
        parcel.writeInt(pageMode);
        parcel.writeByte((byte) (hidden ? 1 : 0));
        parcel.writeByte((byte) (pageLocked ? 1 : 0));
        parcel.writeString(pageBadge);
        parcel.writeString(pageHint);
        parcel.writeInt(pageSpan);
        parcel.writeInt(pageOffset);
        parcel.writeString(pageNote);
        parcel.writeString(pageSlug);
        parcel.writeString(pageRemark);
        parcel.writeString(pageDesc);

    }

    /**
     * Android looks up this static field by its required name, CREATOR, to rebuild instances and
     * arrays when unparcelling; renaming it breaks that lookup.
     */
    public static final Creator<PageParams> CREATOR = new Creator<PageParams>() {
        @Override
        public PageParams createFromParcel(Parcel source) {
            return new PageParams(source);
        }

        @Override
        public PageParams[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Android to fill.
            return new PageParams[size];
        }
    };

    /**
     * Reads fields strictly in the order writeToParcel wrote them, starting from the parcel's
     * current position. Field initializers run first, so pageMode's default is overwritten here by
     * the parcelled value.
     */
    public PageParams(Parcel parcel) {
        // Any non-zero byte becomes true, so a written 1 reads back as true and a 0 reads back as
        // false.
        loginRequired = parcel.readByte() != 0;
        pageTitle = parcel.readString();
        pageUrl = parcel.readString();
        pageName = parcel.readString();
        fullScreen = parcel.readByte() != 0;
        pageSource = parcel.readString();
        pageTag = parcel.readString();
        pageType = parcel.readInt();
        pageLevel = parcel.readInt();
        pageIndex = parcel.readInt();
        pageLabel = parcel.readString();
        pageSubtitle = parcel.readString();
        pageVisible = parcel.readByte() != 0;
        pageOrder = parcel.readInt();
        pageGroup = parcel.readString();
        pageIcon = parcel.readString();
        pageEnabled = parcel.readByte() != 0;
        pageCaption = parcel.readString();
        pageCloseable = parcel.readByte() != 0;
        pageAutoClose = parcel.readByte() != 0;
        pageCode = parcel.readInt();
        pageExtra = parcel.readString();
        // Read right after pageExtra and before hidden, mirroring the write. Moving this read
        // without moving the write shifts hidden, pageLocked and every later field.
        pageMode = parcel.readInt();
        hidden = parcel.readByte() != 0;
        pageLocked = parcel.readByte() != 0;
        pageBadge = parcel.readString();
        pageHint = parcel.readString();
        pageSpan = parcel.readInt();
        pageOffset = parcel.readInt();
        pageNote = parcel.readString();
        pageSlug = parcel.readString();
        pageRemark = parcel.readString();
        pageDesc = parcel.readString();
    }

    public void setPageAutoClose(boolean pageAutoClose) {
        this.pageAutoClose = pageAutoClose;
    }

    public void setPageLocked(boolean pageLocked) {
        this.pageLocked = pageLocked;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setPageNote(String pageNote) {
        this.pageNote = pageNote;
    }

    public String getPageNote() {
        return pageNote;
    }

    public int getPageMode() {
        return pageMode;
    }

    /**
     * Mode values for pageMode. The field starts at DEFAULT_MODE, and setPageMode stores any int
     * without checking it against these.
     */
    public static final int DEFAULT_MODE = 0;
    public static final int ALT_MODE = 1;

    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_PAGE = 1;
    public static final int SOURCE_ACTIVITY = 2;

    public String getPageSubtitle() {
        return pageSubtitle;
    }

    public String getPageTag() {
        return pageTag;
    }

    public String getPageExtra() {
        return pageExtra;
    }

    public String getPageLabel() {
        return pageLabel;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * No bound is applied, so negative indexes are kept and parcelled unchanged.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setPageGroup(String pageGroup) {
        this.pageGroup = pageGroup;
    }

    public void setPageVisible(boolean pageVisible) {
        this.pageVisible = pageVisible;
    }

    public void setPageIcon(String pageIcon) {
        this.pageIcon = pageIcon;
    }

    public String getPageGroup() {
        return pageGroup;
    }

    public void setPageBadge(String pageBadge) {
        this.pageBadge = pageBadge;
    }

    public void setPageHint(String pageHint) {
        this.pageHint = pageHint;
    }

    public void setPageRemark(String pageRemark) {
        this.pageRemark = pageRemark;
    }

    public void setPageSlug(String pageSlug) {
        this.pageSlug = pageSlug;
    }

    public String getPageBadge() {
        return pageBadge;
    }

    public String getPageHint() {
        return pageHint;
    }

    public String getPageRemark() {
        return pageRemark;
    }

    public void setPageLabel(String pageLabel) {
        this.pageLabel = pageLabel;
    }

    /**
     * Stores the value as given; for example, setPageMode(5) keeps 5 even though only 0 and 1 have
     * constants.
     */
    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    public void setPageOrder(int pageOrder) {
        this.pageOrder = pageOrder;
    }

    public void setPageLevel(int pageLevel) {
        this.pageLevel = pageLevel;
    }

    public void setPageCloseable(boolean pageCloseable) {
        this.pageCloseable = pageCloseable;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageEnabled(boolean pageEnabled) {
        this.pageEnabled = pageEnabled;
    }

    public void setPageCaption(String pageCaption) {
        this.pageCaption = pageCaption;
    }

    public void setPageSpan(int pageSpan) {
        this.pageSpan = pageSpan;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }
}
