package com.ad;

import android.app.Application;

import com.ad.common.AdSdkVendor;
import com.base.clog.Logger;

import java.util.HashMap;

/**
 * The ad SDK's registry: the application, the global switches and the vendors the app sets up.
 * init starts each vendor's SDK.
 */
public class BoAdManager {
    public static final String CLASS_NAME = "BoAdManager";

    /**
     * Switches read across the SDK. The vendors name the notification-channel cleanup each in
     * their own way; all three names are set together.
     */
    public static class GlobalConfig {
        public boolean debug;
        public boolean debugMode;
        public boolean isBoring;
        public boolean testMode;
        public boolean enableChannelCleanup;
        public boolean removeNotificationChannel;
        public boolean clearNotificationChannel;
    }

    public static Application application;
    public static GlobalConfig globalConfig = new GlobalConfig();
    public static final HashMap<AdSdkVendor, AdVendor> vendors = new HashMap<>();

    /**
     * Registers the vendors and starts their SDKs. A vendor whose start throws stays registered,
     * and the others still start.
     */
    public static void init(Application app, GlobalConfig config, AdVendor... adVendors) {
        application = app;
        if (config != null) {
            globalConfig = config;
        }
        for (AdVendor vendor : adVendors) {
            vendors.put(vendor.getVendor(), vendor);
            try {
                vendor.init(app);
            } catch (Exception e) {
                Logger.logError(CLASS_NAME, "init " + vendor.getVendor() + " failed", e);
            }
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public static AdVendorConfig getVendorConfig(AdSdkVendor vendor) {
        return new AdVendorConfig(vendors.get(vendor));
    }
}
