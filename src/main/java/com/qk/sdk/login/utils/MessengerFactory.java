/*
 * Static-only helper that wraps a Handler.Callback in a Messenger bound to the main looper, so
 * each message sent through it runs the callback on the main thread; constructing it throws.
 */
package com.qk.sdk.login.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

public class MessengerFactory {
    public static final String MESSENGER_EXTRA_KEY = "LoginSdk.EXTRAS_MESSENGER";

    public MessengerFactory() {
        throw new AssertionError("This class can not be instantiated!");
    }

    public static Messenger createMessenger(Handler.Callback callback) {
        return new Messenger(new Handler(Looper.getMainLooper(), callback));
    }
}
