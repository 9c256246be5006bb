package com.ad.common;

/**
 * The ad sources the loader can ask. name is the code the own ad server names a vendor by
 * (AdData.source, a feed's order), compared ignoring case.
 */
public enum AdSdkVendor {
    GDT("gdt"),
    TOUTIAO("toutiao"),
    KUAISHOU("kuaishou"),
    BORING_API("boring"),
    TM_SDK_TASK("task"),
    NONE("");

    public final String name;

    AdSdkVendor(String name) {
        this.name = name;
    }

    /**
     * The vendor named by code, or NONE for a code no vendor has.
     */
    public static AdSdkVendor getFromCode(String code) {
        for (AdSdkVendor vendor : values()) {
            if (vendor != NONE && vendor.name.equalsIgnoreCase(code)) {
                return vendor;
            }
        }
        return NONE;
    }
}
