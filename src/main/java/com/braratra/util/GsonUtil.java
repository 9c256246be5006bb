/*
 * Lazily creates a shared Gson on the first getGson call, locking on Gson.class and checking for
 * null again inside the lock.
 */
package com.braratra.util;

import com.google.gson.Gson;

public class GsonUtil {

    public static Gson gson = null;

    public static Gson getGson() {
        if (gson == null) {
            synchronized (Gson.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }
}
