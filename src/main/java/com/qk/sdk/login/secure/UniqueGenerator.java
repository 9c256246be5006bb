package com.qk.sdk.login.secure;

import android.app.Application;

import com.base.common.arch.ParamsUtil;

/**
 * The device's unique id, sent with the SDK's requests: the app's device id (ParamsUtil's auth
 * id), made once and kept in preferences.
 */
public class UniqueGenerator {

    private static final UniqueGenerator INSTANCE = new UniqueGenerator();

    public Application application;

    public static UniqueGenerator getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * "" until init.
     */
    public String getUniqueId() {
        return application == null ? "" : ParamsUtil.getAuthId(application);
    }
}
