package com.base.common.tools.rom.utils;

import com.base.common.tools.system.RomUtil;

/**
 * Which ROM the device runs, from RomUtil's detection. Primary ROMs are the big vendors' own
 * (MIUI, EMUI, ColorOS, Funtouch), told by their version property; secondary ones are the
 * others RomUtil knows (Flyme, Smartisan).
 */
public class RomUtils {

    public static boolean isPrimaryRom() {
        return RomUtil.isRom(RomUtil.ROM_MIUI) || RomUtil.isRom(RomUtil.ROM_HUAWEI)
                || RomUtil.isRom(RomUtil.ROM_OPPO) || RomUtil.isRom(RomUtil.ROM_VIVO);
    }

    public static boolean isSecondaryRom() {
        return RomUtil.isRom(RomUtil.ROM_FLYME) || RomUtil.isRom(RomUtil.ROM_SMARTISAN);
    }

    /**
     * The ROM's name and version, e.g. "MIUI V12".
     */
    public static String getPrimaryRomInfo() {
        return RomUtil.cachedRom + " " + RomUtil.cachedRomVersion;
    }

    public static String getSecondaryRomInfo() {
        return RomUtil.cachedRom + " " + RomUtil.cachedRomVersion;
    }
}
