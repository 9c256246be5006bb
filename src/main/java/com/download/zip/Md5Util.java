package com.download.zip;

import com.base.common.tools.cipher.MD5;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Checks a downloaded file against the md5 its server gave.
 */
public class Md5Util {

    public static boolean checkMd5(String path, String expectedMd5) throws IOException {
        return expectedMd5 != null
                && expectedMd5.equalsIgnoreCase(MD5.hexDigest(Files.readAllBytes(new File(path).toPath())));
    }
}
