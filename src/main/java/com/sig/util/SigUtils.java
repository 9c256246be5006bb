package com.sig.util;

import com.base.common.tools.cipher.MD5;

import java.nio.charset.StandardCharsets;

/**
 * The app's own request signature: the key it is sent under and its value, the MD5 (hex) of the
 * app's signing seed.
 */
public class SigUtils {

    public static String getSigKey() {
        return "sig";
    }

    public static String getSigValue(String seed) {
        return MD5.hexDigest((seed == null ? "" : seed).getBytes(StandardCharsets.UTF_8));
    }
}
