package cn.zenbedex.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in (stubs/) for the ZenbeDex device-fingerprint SDK, which no registry serves. Started by
 * the app, it hands back this device's id, derived from the device's Android id and build, so the
 * same device always gets the same id. Nothing is probed or sent.
 */
public class ZenbeDex {

    public static String start(Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "/" + Build.FINGERPRINT + "/" + Build.MODEL;
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
