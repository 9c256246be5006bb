/*
 * Initialises the SDK at application start and reports the vendor as KUAISHOU. Slot ids, backup
 * slot ids and the app name are final and always null.
 */
package com.ad.vendor.ks;

import android.app.Application;

import com.ad.AdVendor;
import com.ad.BoAdManager;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;

public abstract class KuaiShouVendor implements AdVendor {

    @Override
    public void init(Application application) {
        // getAppName returns null, so the SDK config always gets a null app name. SDK
        // notifications are off, and debug follows the global config.
        KsAdSDK.init(application, new SdkConfig.Builder()
                .appId(getAppId())
                .appName(getAppName())
                .showNotification(false)
                .debug(BoAdManager.getGlobalConfig().debug)
                .build());
    }

    @Override
    public final AdSdkVendor getVendor() {
        return AdSdkVendor.KUAISHOU;
    }

    @Override
    public final String getSlotId(RequestType requestType) {
        return null;
    }

    @Override
    public final String getBackupSlotId(RequestType requestType) {
        return null;
    }

    @Override
    public final String getAppName() {
        return null;
    }

}
