/*
 * Maps each ad style to a fixed numeric string code, read through value() or the public field.
 */
package com.ad.common;

/**
 * 广告样式
 */
public enum  AdStyle {
    WEB("1"),
    IMAGE("2"),
    DOWNLOAD("3"),
    VIDEO("4"),
    MINIPROGRAM("5"),;

    public String value;

    AdStyle(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
