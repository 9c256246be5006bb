package com.common.unzip.utils;

import android.content.Context;

import com.download.zip.ZipUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Unpacks a zip shipped in the APK's assets into a folder.
 */
public class ZipUtil {

    /**
     * Copies the asset to the cache folder, then unpacks it there with the download module's unzip.
     */
    public static void extractAssetZip(Context context, String assetName, String destDir) throws Exception {
        File zip = new File(context.getCacheDir(), assetName);
        try (InputStream in = context.getAssets().open(assetName)) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        try {
            ZipUtils.unzip(zip.getAbsolutePath(), destDir);
        } finally {
            zip.delete();
        }
    }
}
