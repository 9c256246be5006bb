/*
 * Bundles the inputs of one login attempt: the activity, feature config, UI config, result
 * callback and event listener. The nested Builder gathers them through chained setters, and
 * build() copies all five into the request through the private constructor.
 */
package com.qk.sdk.login;

import android.app.Activity;

import com.qk.sdk.login.bean.config.SupportFeatureConfig;

public class LoginRequest implements Request {

    public Activity activity;
    public SupportFeatureConfig config;
    public LoginUiConfig uiConfig;
    public LoginResultCallback callback;
    public QkSdkEventListener listener;

    /**
     * Private, so a request can only be made through Builder.build().
     */
    private LoginRequest(Builder builder) {
        this.activity = builder.activity;
        this.config = builder.config;
        this.uiConfig = builder.uiConfig;
        this.callback = builder.callback;
        this.listener = builder.listener;
    }

    @Override
    public void request() {
    }

    public static final class Builder {
        public Activity activity;
        public SupportFeatureConfig config;
        public LoginUiConfig uiConfig;
        public LoginResultCallback callback;
        public QkSdkEventListener listener;

        /**
         * Any field the caller did not set is copied as null.
         */
        public LoginRequest build() {
            return new LoginRequest(this);
        }

        public Builder activity(Activity val) {
            activity = val;
            return this;
        }

        public Builder config(SupportFeatureConfig val) {
            config = val;
            return this;
        }

        public Builder uiConfig(LoginUiConfig val) {
            uiConfig = val;
            return this;
        }

        public Builder callback(LoginResultCallback val) {
            callback = val;
            return this;
        }

        public Builder listener(QkSdkEventListener val) {
            listener = val;
            return this;
        }
    }
}
