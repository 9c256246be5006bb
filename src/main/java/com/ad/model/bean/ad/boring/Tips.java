package com.ad.model.bean.ad.boring;

import java.io.Serializable;

/**
 * Image urls of the tip shown before a reward video: one for app ads, one for web ads.
 */
public class Tips implements Serializable {
    public String apk;
    public String h5;

    public String getApk() { return apk; }
    public String getH5() { return h5; }
}
