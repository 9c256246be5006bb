/*
 * Static holder for the Application and a ready callback, set by init and read back by the
 * getters; both are null until init runs, and each later init overwrites them.
 */
package com.base.common.arch;

import android.app.Application;

public class ArchSourceManager {

    public interface Callback{
        void onReady();
    }
    public static Callback callback;

    public static Application application;


    public static void init(Application app,Callback callback1) {
        application = app;
        callback = callback1;
    }

    public static Application getApplication() {
        return application;
    }

    public static Callback getCallback() {
        return callback;
    }
}
