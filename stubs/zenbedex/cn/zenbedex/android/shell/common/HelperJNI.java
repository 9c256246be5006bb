package cn.zenbedex.android.shell.common;

/**
 * Stand-in for the probe SDK's native helper (a JNI library the app ships, not served by any
 * registry). Only the member ProbeResults calls; without the native library there is nothing to
 * hand the probe's state to, so it does nothing.
 */
public class HelperJNI {

    public static void exprot(int probe, int state) {
    }
}
