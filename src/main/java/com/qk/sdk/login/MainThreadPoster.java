/*
 * Queues a Runnable to run later on the main thread through one shared Handler bound to the main
 * Looper.
 */
package com.qk.sdk.login;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {

    public static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void postAction(Runnable action) {
        sHandler.post(action);
    }
}
