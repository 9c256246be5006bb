/*
 * Identifies the phone's ROM vendor by running getprop for vendor-specific version properties and
 * reading the first line of output. isRom probes the vendors in a fixed order once, stores the
 * vendor and version in static fields, and answers every later call from that cache. isHuawei,
 * isMiui, isOppo and isVivo skip the cache and spawn getprop processes on each call. getBrand
 * reads the brand property, with Build.BRAND as a fallback.
 */
package com.base.common.tools.system;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * ROM厂商检查工具类
 *
 */
public class RomUtil {
    public static final String TAG = RomUtil.class.getName();

    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_HUAWEI = "HUAWEI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_QIKU = "QIKU";
    public static final String ROM_ONEPLUS = "ONEPLUS";

    public static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";

    /**
     * Stays null until the first isRom call, which fills it in; once non-null, isRom never probes
     * again.
     */
    public static String cachedRom;
    /**
     * Holds the version property value that decided the vendor, the display string for Flyme, or
     * "unknown".
     */
    public static String cachedRomVersion;


    /**
     * Keys are tried in array order, and the first non-empty value wins.
     */
    public static final String[] PROPS_OPPO_VERSION = {
            "ro.build.version.opporom", "ro.rom.different.version"
    };
    public static final String[] PROPS_VIVO_VERSION = {
            "ro.vivo.os.version", "ro.vivo.os.build.display.id"
    };
    public static final String[] PROPS_MIUI_VERSION = {
            "ro.miui.ui.version.name"
    };
    public static final String[] PROPS_HUAWEI_VERSION = {
            "ro.build.version.emui"
    };

    public static String getBrand() {
        // The property is tried first; Build.BRAND is used only when getprop fails or prints
        // nothing, and both results are upper-cased so they compare against the ROM_ constants.
        String brand = readSystemProperty("ro.product.brand");
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                return brand.toUpperCase();
            }
            return "";
        } else {
            return brand.toUpperCase();
        }
    }

    public static boolean isQiku() {
        // A device that matches no version property falls through to the upper-cased
        // Build.MANUFACTURER in isRom, so a manufacturer of either QIKU or 360 passes.
        return isRom(ROM_QIKU) || isRom("360");
    }

    public static boolean isFlyme() {
        return isRom(ROM_FLYME);
    }

    public static boolean isHuawei() {
        return !TextUtils.isEmpty(getFirstNonEmptyProp(PROPS_HUAWEI_VERSION));
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getFirstNonEmptyProp(PROPS_MIUI_VERSION));
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getFirstNonEmptyProp(PROPS_OPPO_VERSION));
    }

    public static boolean isOneplus() {
        // This tests whether ONEPLUS contains the brand, not the reverse, so brand ONEPLUS matches
        // while ONEPLUS2 would not.
        return ROM_ONEPLUS.contains(getBrand());
    }

    public static boolean isSmartisan() {
        return isRom(ROM_SMARTISAN);
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getFirstNonEmptyProp(PROPS_VIVO_VERSION));
    }

    /**
     * 通过getprop获取对应系统属性的值
     *
     * @return 属性值, 读取失败返回null
     */
    public static String readSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Each call starts a new getprop process.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is kept; an unset property yields an empty line, and no
            // output at all yields null.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e(TAG, "Unable to read prop " + propName, ex);
            // Callers see null here, which TextUtils.isEmpty treats the same as an empty value.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e(TAG, "Unable to read prop " + propName, e);
                }
            }
        }
        return line;
    }

    /**
     * 执行命令并返回输出的第一行
     *
     * @return 输出的第一行, 执行失败返回null
     */
    public static String execCommandOutput(String command) {
        String line;
        BufferedReader input = null;
        try {
            // Runtime.exec splits the command on whitespace, so getprop and the key arrive as
            // separate arguments.
            java.lang.Process p = Runtime.getRuntime().exec(command);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e(TAG, "Unable to read prop " + command, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e(TAG, "Unable to read prop " + command, e);
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static String getFirstNonEmptyProp(String[] keys) {
        if (keys != null) {
            for (String key : keys) {
                // Every key costs one process, so a three-key lookup on a device that has none of
                // them spawns three.
                String prop = execCommandOutput("getprop " + key);
                if (!TextUtils.isEmpty(prop)) {
                    return prop;
                }
            }
        }
        // A null array and a no-match search both give the empty string rather than null.
        return "";
    }

    public static boolean isRom(String targetRom) {
        if (cachedRom != null) {
            return cachedRom.equals(targetRom);
        }

        // The order MIUI, Huawei, OPPO, Vivo, Smartisan decides ties: a device exposing both the
        // MIUI and EMUI properties is reported as MIUI. Each branch assigns cachedRomVersion
        // inside its condition, so the version field ends up holding the probe that succeeded.
        cachedRomVersion = getFirstNonEmptyProp(PROPS_MIUI_VERSION);
        if (!TextUtils.isEmpty(cachedRomVersion)) {
            cachedRom = ROM_MIUI;
        } else if (!TextUtils.isEmpty(cachedRomVersion = getFirstNonEmptyProp(PROPS_HUAWEI_VERSION))) {
            cachedRom = ROM_HUAWEI;
        } else if (!TextUtils.isEmpty(cachedRomVersion = getFirstNonEmptyProp(PROPS_OPPO_VERSION))) {
            cachedRom = ROM_OPPO;
        } else if (!TextUtils.isEmpty(cachedRomVersion = getFirstNonEmptyProp(PROPS_VIVO_VERSION))) {
            cachedRom = ROM_VIVO;
        } else if (!TextUtils.isEmpty(cachedRomVersion = readSystemProperty(PROP_SMARTISAN_VERSION))) {
            cachedRom = ROM_SMARTISAN;
        } else {
            // Flyme exposes no property here, so it is recognised by FLYME appearing anywhere in
            // the upper-cased build display string.
            cachedRomVersion = Build.DISPLAY;
            if (cachedRomVersion.toUpperCase().contains(ROM_FLYME)) {
                cachedRom = ROM_FLYME;
            } else {
                cachedRomVersion = "unknown";
                // For example, manufacturer Samsung becomes SAMSUNG, so isRom("SAMSUNG") is true
                // on that device.
                cachedRom = Build.MANUFACTURER.toUpperCase();
            }
        }
        return cachedRom.equals(targetRom);
    }

}
