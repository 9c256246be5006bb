/*
 * Gathers app, channel, screen, device and OS identifiers into one DeviceInfo. Request values come
 * from RequestParamsManager, ids from ParamsUtil, and hardware and build details from AppUtil and
 * Build.
 */
package com.braratra.util;

import android.app.Application;
import android.os.Build;

import com.base.common.arch.ParamsUtil;
import com.base.common.arch.RequestParamsManager;
import com.base.common.tools.system.AndroidUtil;
import com.base.config.multiapps.Config;
import com.braratra.bean.DeviceInfo;

public class DeviceUtil {

    public static DeviceInfo buildDeviceInfo(Application app) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAv(RequestParamsManager.getAv());
        deviceInfo.setDf(RequestParamsManager.getDf());
        deviceInfo.setGv(RequestParamsManager.getAv());
        deviceInfo.setProid(RequestParamsManager.getProid());
        deviceInfo.setPublishid(Config.channelId);  // 渠道
        deviceInfo.setScreen(AndroidUtil.getScreen(app));
        // uid and deviceId both take ParamsUtil.getAuthId, so the two fields always carry the same
        // value.
        deviceInfo.setUid(ParamsUtil.getAuthId(app));// 设备号
        deviceInfo.setDeviceId(ParamsUtil.getAuthId(app));// id 号
        deviceInfo.setOs(RequestParamsManager.getOs());
        deviceInfo.setVt(RequestParamsManager.getVt());
        deviceInfo.setVersion(com.base.common.tools.system.AppUtil.getVersionName(app));
        deviceInfo.setDeviceModel(com.base.common.tools.system.AppUtil.getDeviceModel());
        // osLevel is the SDK integer as text, for example "28", while osVersion is the release
        // string.
        deviceInfo.setOsLevel(String.valueOf(Build.VERSION.SDK_INT));
        deviceInfo.setOsVersion(Build.VERSION.RELEASE);
        deviceInfo.setBrand(com.base.common.tools.system.AppUtil.getBrand());
        deviceInfo.setPackName(app.getPackageName());
        return deviceInfo;
    }
}
