/*
 * Keeps a process-wide map from string keys to Boolean flags in a CacheManager named
 * "HttpCacheUtil", created once in a static initializer. All three methods ignore null or empty
 * keys.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

import com.base.common.arch.cache.CacheManager;

public class HttpCacheUtil {

    public static CacheManager<Boolean> cache;

    static {
        CacheManager.Builder builder = new CacheManager.Builder("HttpCacheUtil");
        builder.setMaxSize(200L * 1024 * 1024);
        cache = builder.build();
    }

    public static boolean isCached(String str) {
        if (TextUtils.isEmpty(str)) return false;
        Boolean isCached = cache.get(str);
        // Returns true only for a stored TRUE; a missing key, or one set by unmarkCached, gives
        // false.
        return isCached != null && isCached;
    }

    public static void markCached(String str) {
        if (TextUtils.isEmpty(str)) return;
        cache.put(str, true);
    }

    public static void unmarkCached(String str) {
        if (TextUtils.isEmpty(str)) return;
        cache.put(str, false);
    }
}
