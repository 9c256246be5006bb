/*
 * Holds the app's four identity values and is built only through Builder; BaseRequest reads this
 * object from LoginSdk and, when it is set, adds each value to the params of every request.
 */
package com.qk.sdk.login.bean.config;

/**
 * The app's identity at the login server, sent with every request.
 */
public class AppConfig {
    public String appId;
    public String appKey;
    public String appMd5;
    public String packageName;

    /**
     * Private, so instances come only from Builder.build; it copies the builder's four fields, and
     * any field left unset stays null.
     */
    private AppConfig(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.appMd5 = builder.appMd5;
        this.packageName = builder.packageName;
    }

    public static final class Builder {
        public String appId;
        public String appKey;
        public String appMd5;
        public String packageName;

        public Builder appId(String val) {
            appId = val;
            return this;
        }

        public Builder appKey(String val) {
            appKey = val;
            return this;
        }

        public Builder appMd5(String val) {
            appMd5 = val;
            return this;
        }

        public Builder packageName(String val) {
            packageName = val;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
