package com.ad.model.bean.ad;

import com.ad.common.RequestType;

/**
 * An ad the app's own servers hand out (splash, feed), with the coins a click on it earns.
 */
public interface ApiAdDataInterface {
    RequestType getAdRequestType();

    int getRotateTime();

    String getTitle();

    double getCoin();

    String getCoinToken();

    double getHideCoin();
}
