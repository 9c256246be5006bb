package com.qk.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.base.common.tools.cipher.MD5;

public class Md5Utils {

    /**
     * MD5 (hex) of the app's signing certificate; "" when the package has none.
     */
    @SuppressWarnings("deprecation")
    public static String getAppMd5(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                return MD5.hexDigest(signatures[0].toByteArray());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no package: no digest
        }
        return "";
    }
}
