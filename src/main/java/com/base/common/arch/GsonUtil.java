/*
 * Creates one shared Gson lazily on the first call and returns that same instance on later calls.
 */
package com.base.common.arch;

import com.google.gson.Gson;

public class GsonUtil {
    public static Gson gson;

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
