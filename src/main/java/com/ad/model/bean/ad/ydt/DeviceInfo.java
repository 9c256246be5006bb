package com.ad.model.bean.ad.ydt;

import java.io.Serializable;

/**
 * 设备信息: the device the ad is shown on.
 */
public class DeviceInfo implements Serializable {
}
