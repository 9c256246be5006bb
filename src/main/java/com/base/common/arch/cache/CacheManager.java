package com.base.common.arch.cache;

import android.util.LruCache;

/**
 * A named key-value cache in memory. Its size is the length of its keys in chars; past the
 * maximum, the least recently used entries go.
 */
public class CacheManager<T> {

    public final String name;
    private final LruCache<String, T> cache;

    private CacheManager(String name, long maxSize) {
        this.name = name;
        cache = new LruCache<String, T>((int) Math.min(maxSize, Integer.MAX_VALUE)) {
            @Override
            protected int sizeOf(String key, T value) {
                return Math.max(1, key.length());
            }
        };
    }

    public T get(String key) {
        return cache.get(key);
    }

    public void put(String key, T value) {
        cache.put(key, value);
    }

    public static class Builder {
        private final String name;
        private long maxSize = 4 * 1024 * 1024;

        public Builder(String name) {
            this.name = name;
        }

        public Builder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public <T> CacheManager<T> build() {
            return new CacheManager<>(name, maxSize);
        }
    }
}
