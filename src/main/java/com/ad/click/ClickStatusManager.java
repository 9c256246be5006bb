/*
 * Keeps one shared ClickStatusManagerImpl per string key so that recorders and
 * ClickStatusRequest.replaceMacros see the same recorded click and in-view titles. Each static
 * entry point looks up or lazily creates the instance for its key and then delegates to it.
 */
package com.ad.click;

import android.support.annotation.NonNull;

import com.ad.bean.StatusBody;
import com.ad.model.bean.ad.AdSdkInfo;

import java.util.HashMap;

public class ClickStatusManager {

    /**
     * Shared static registry with one entry per key, filled lazily by getImpl. A null key is also
     * accepted, because HashMap allows it.
     */
    public static final HashMap<String, ClickStatusManagerImpl> impls = new HashMap<>();

    public interface RequestStatusListener {
        void onStatus(StatusBody body);
    }

    public static void recordClick(String key, AdSdkInfo clickInfo) {
        ClickStatusManagerImpl impl = getImpl(key);
        impl.recordClick(clickInfo);
    }

    public static void recordInView(String key, AdSdkInfo inViewInfo) {
        ClickStatusManagerImpl impl = getImpl(key);
        impl.recordInView(inViewInfo);
    }


    /**
     * Never returns null: the first call for a key creates and stores an empty instance, and later
     * calls with that key return the same one.
     */
    @NonNull
    public static ClickStatusManagerImpl getImpl(String key) {
        ClickStatusManagerImpl impl = impls.get(key);
        if (impl == null) {
            impl = new ClickStatusManagerImpl();
            impls.put(key, impl);
        }
        return impl;
    }
}
