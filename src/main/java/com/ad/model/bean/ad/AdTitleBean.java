package com.ad.model.bean.ad;

import java.util.List;

/**
 * The ad-title query's data (GET adlog/query): the ad titles the server knows for this app.
 */
public class AdTitleBean {
    public List<String> titles;
}
