/*
 * Maps each ad response template to a numeric string code from "1" to "7", read through value() or
 * the public field.
 */
package com.ad.common;

public enum ResponseAdType {
    LEFT_TEXT_RIGHT_IMAGE("1"), //下面左标题右图片，包括带大图分支
    THREE_SMALL_IMAGE("2"), //下面3小图模板
    ONE_BIG_IMAGE("3"), //下面1大图片，1.标题，2图片3描述
    BANNER("4"), //banner
    VIDEO("5"),//视频模板
    DOWNLOAD("6"),//下载ad模板，1.标题，2图片3描述4下载按钮
    SPLASH_SCREEN("7"),;//开屏广告模板

    public String value;

    ResponseAdType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

}
