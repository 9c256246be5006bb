package com.ad.model.bean.ad.boring;

import java.io.Serializable;
import java.util.List;

/**
 * The app an ad promotes: its deep links and package, install retries, and the trackers of each
 * step (deep link opened dpul, package opened dlpul, download started dsul and finished dful,
 * installed sful, activated suul).
 */
public class AppInfo implements Serializable {
    public String deeplink;
    public List<String> dpul;
    public String deepLinkPkg;
    public List<String> dlpul;
    public String pkgName;
    public int retry;
    public int retryDelay;
    public List<String> suul;
    public List<String> dful;
    public List<String> dsul;
    public List<String> sful;
    public transient int currentRetryCount;

    public String getDeeplink() { return deeplink; }
    public List<String> getDpul() { return dpul; }
    public String getDeepLinkPkg() { return deepLinkPkg; }
    public List<String> getDlpul() { return dlpul; }
    public String getPkgName() { return pkgName; }
    public int getRetry() { return retry; }
    public int getRetryDelay() { return retryDelay; }
    public List<String> getSuul() { return suul; }
    public List<String> getDful() { return dful; }
    public List<String> getDsul() { return dsul; }
    public List<String> getSful() { return sful; }
}
