/*
 * One picture of an own ad's creatives, given by its url.
 */
package com.ad.model.bean.ad.boring;

import java.io.Serializable;

public class CreativeImage implements Serializable {
    public String url;

    public String getUrl() { return url; }
}
