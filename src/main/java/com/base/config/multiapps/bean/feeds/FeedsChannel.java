/*
 * Describes a news feed channel (name, URL, type string, numeric code, sort order, list style and
 * flags) that can be serialized and copied. copyChannel prefers the shallow Object.clone, and only
 * if cloning is refused does it build a new instance through the setters.
 */
package com.base.config.multiapps.bean.feeds;

import java.io.Serializable;

/**
 * 资讯频道
 */
public class FeedsChannel implements Serializable, Cloneable {
    public static final long serialVersionUID = -880928798211834215L;
    public static final String BBS = "bbs"; // 论坛
    public static final String WEB = "web"; // h5网页
    public static final String VIDEO = "video"; // 视频
    public static final String SHORT_VIDEO = "shortvideo"; // 小视频

    public static final int CODE_MINI_GAME = 200; // 小游戏
    public static final int CODE_NOVEL = 201; // 小说

    public String name;    // 频道名称
    public String url;     // 频道url
    public String type;    // 频道类型
    public int code;       // 频道编码
    public int order;      // 默认排序
    public int viewType;   // 列表样式

    public boolean isFixed = false; // 是否固定显示
    public boolean encry = false;   // 是否加密

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Because the class implements Cloneable, super.clone returns a field-for-field shallow copy;
     * the catch branch instead rebuilds a copy through the setters.
     */
    public FeedsChannel copyChannel() {
        try {
            return (FeedsChannel) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            FeedsChannel feedsChannel = new FeedsChannel();
            feedsChannel.setOrder(order);

            feedsChannel.setViewType(viewType);

            feedsChannel.setCode(code);
            feedsChannel.setName(name);
            feedsChannel.setUrl(url);
            feedsChannel.setType(type);
            feedsChannel.setEncry(encry);
            return feedsChannel;
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * Derived from code alone: returns true only when code is -1, without reading the isFixed
     * field.
     */
    public boolean getIsFixed() {
        return code == -1;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isEncry() {
        return encry;
    }

    /**
     * Two channels match when their codes are equal and their names are equal by String.equals;
     * url, type, order and the other fields are not compared.
     */
    public boolean likeSame(FeedsChannel feedsChannel) {
        if (code == feedsChannel.code && name.equals(feedsChannel.name)) {
            return true;
        }
        return false;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEncry(boolean encry) {
        this.encry = encry;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
