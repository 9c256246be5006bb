package com.base.config.multiapps;

/**
 * The app's run-time settings, shared by every part. MyApplication fills the device and app values
 * at start.
 */
public class Config {
    /**
     * "-1" is a new install, which asks for privacy consent before the game starts.
     */
    public static String userType = "-1";

    public static boolean splashDestroyed;
    public static boolean splashStopped;
    public static boolean splashActive;

    public static boolean enableGame = true;

    public static String appId;
    public static String appName;
    public static String channelId;
    public static String appVersion;
    public static String versionCode;
    public static String packName;
    public static String packageName;
    public static String udif;

    public static String digitUnionId;
    public static String zenbeDexId;
    public static String sigSeed;

    public static int rewardVideoCooldownSeconds;
    public static int videoCountdown;
}
