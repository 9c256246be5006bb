package com.ad;

import com.ad.common.RequestType;

/**
 * The ids of one registered vendor as the sessions read them: the code, position, unit or ad id
 * is its primary id of a request type, the slot id or token its secondary id. With no vendor
 * registered every id is null.
 */
public class AdVendorConfig {
    public final AdVendor vendor;

    public AdVendorConfig(AdVendor vendor) {
        this.vendor = vendor;
    }

    public String getAppId() {
        return vendor == null ? null : vendor.getAppId();
    }

    public String getCodeId(RequestType requestType) {
        return vendor == null ? null : vendor.getPrimaryId(requestType);
    }

    public String getPositionId(RequestType requestType) {
        return getCodeId(requestType);
    }

    public String getAdUnitId(RequestType requestType) {
        return getCodeId(requestType);
    }

    public String getAdId(RequestType requestType) {
        return getCodeId(requestType);
    }

    public String getSlotId(RequestType requestType) {
        return vendor == null ? null : vendor.getSecondaryId(requestType);
    }

    public String getToken(RequestType requestType) {
        return getSlotId(requestType);
    }
}
