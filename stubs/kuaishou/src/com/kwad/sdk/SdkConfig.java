/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, served by no registry): the set-up settings. The stand-in has no account and no notifications, so no setting
 * changes anything.
 */
package com.kwad.sdk;

public class SdkConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
