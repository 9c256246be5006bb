package com.base.common.arch;

import android.os.Environment;

import java.io.File;

/**
 * Settings of the arch layer, taken from the application ArchSourceManager holds.
 */
public class ArchConfig {

    /**
     * Where downloaded APKs go: the app's external downloads folder, or its files folder without
     * external storage.
     */
    public static String getDownloadDir() {
        File dir = ArchSourceManager.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(ArchSourceManager.getApplication().getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
