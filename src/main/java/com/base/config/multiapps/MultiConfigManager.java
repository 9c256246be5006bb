package com.base.config.multiapps;

/**
 * Holds the current config: that of the app this build makes, among the apps built from this
 * code. MyApplication sets it at start.
 */
public class MultiConfigManager {

    public static AppConfig currentConfig;

    public static class AppConfig {

        /**
         * The app's name in the statistics (their appType).
         */
        private final String statsAppType;

        public AppConfig(String statsAppType) {
            this.statsAppType = statsAppType;
        }

        public String getStatsAppType() {
            return statsAppType;
        }
    }
}
