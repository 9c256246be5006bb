package com.qk.sdk.core.utils;

import android.content.Context;

import java.io.File;

public class ExternalStorageUtils {

    /**
     * The app's own folder on external storage (its files folder when there is none), created if
     * missing.
     */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getStorageDir(Context context) {
        return getStoragePath(context);
    }
}
