package com.ad;

import android.app.Application;

import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;

/**
 * One ad source as the app sets it up: its SDK start, app id and ids per request type. Each
 * vendor's base class implements its own names for these; the defaults hand each name on to the
 * next, so a call under any name reaches the one a vendor implements.
 */
public interface AdVendor {

    default void init(Application application) {
        onInit(application);
    }

    default void onInit(Application application) {
    }

    default AdSdkVendor getVendor() {
        return getVendorType();
    }

    default AdSdkVendor getVendorType() {
        return AdSdkVendor.NONE;
    }

    String getAppId();

    /** The main id of a request type: a position, unit, slot or code id. */
    default String getPrimaryId(RequestType requestType) {
        return getPositionId(requestType);
    }

    default String getPositionId(RequestType requestType) {
        return getAdUnitId(requestType);
    }

    default String getAdUnitId(RequestType requestType) {
        return getSlotId(requestType);
    }

    default String getSlotId(RequestType requestType) {
        return getAdId(requestType);
    }

    default String getAdId(RequestType requestType) {
        return null;
    }

    /** The second id of a request type: the own ad server's token, a backup slot. */
    default String getSecondaryId(RequestType requestType) {
        return getBackupSlotId(requestType);
    }

    default String getBackupSlotId(RequestType requestType) {
        return getFallbackId(requestType);
    }

    default String getFallbackId(RequestType requestType) {
        return null;
    }

    default String getExtraInfo() {
        return getConfigValue();
    }

    default String getConfigValue() {
        return getExtra();
    }

    default String getExtra() {
        return getAppName();
    }

    default String getAppName() {
        return null;
    }
}
