package com.ad.model.bean.ad.ydt;

import java.io.Serializable;

/**
 * 媒体信息: the app that asks for the ad.
 */
public class AppInfo implements Serializable {
}
