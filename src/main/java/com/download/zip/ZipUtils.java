/*
 * Streams each zip entry into the target folder after checking that the entry's canonical path
 * stays inside that folder. It creates folders as needed. The first entry that would land outside
 * the target aborts the unzip with an IOException, leaving the files already written in place.
 */
package com.download.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip into a folder, keeping its folders.
 */
public class ZipUtils {

    public static void unzip(String zipPath, String targetDir) throws IOException {
        File target = new File(targetDir);
        // The canonical target is computed once so every entry can be compared against it. An
        // entry like "../x" resolves above the target and is refused.
        String targetPath = target.getCanonicalPath();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                String outPath = out.getCanonicalPath();
                // Appending the separator stops a sibling such as "/data/app2" from passing as a
                // child of "/data/app". The equals test allows an entry that names the target
                // itself.
                if (!outPath.equals(targetPath) && !outPath.startsWith(targetPath + File.separator)) {
                    throw new IOException("Zip entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Zips may omit directory entries, so a file's parent folders are made here.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // read returns only the current entry's bytes and reports its end, so each
                    // file gets exactly its own data. The buffer is reused across entries.
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
