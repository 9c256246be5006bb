package com.ad.vendor.info;

import java.util.HashMap;

/**
 * A vendor ad's details for the debug dump (AdInfoQueryTask): the ad object, what was read of it,
 * and all its fields once collected.
 */
public class AdDetailInfo {
    public Object ad;
    public String pkg;
    public String title;
    public String url;
    public String prefix;
    public HashMap<String, Object> map;

    public AdDetailInfo(String prefix) {
        this.prefix = prefix;
    }

    /**
     * True when reading the ad gave neither its title nor its package: only such ads are dumped,
     * to see where their details are.
     */
    public boolean isInValidInfo() {
        return ad != null && (title == null || title.isEmpty()) && (pkg == null || pkg.isEmpty());
    }
}
