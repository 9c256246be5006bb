package com.ad.model.bean;

import java.io.Serializable;

/**
 * One picture of a feed ad's carousel and where it leads.
 */
public class ScrollItem implements Serializable {
    public String imageUrl;
    public String url;
    public String title;
}
