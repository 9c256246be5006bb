/*
 * Contract for an ad container that loads by scene, id and type, shows, hides and is positioned.
 */
package com.braratra.jsbridge;

import com.braratra.bean.BoringAdPositionInfo;

public interface AdvertisementHolder {
    void loadAd(String scene, String originalId, int adType);
    void show();
    void hide();
    void setAdPosition(BoringAdPositionInfo adPositionInfo);
}
