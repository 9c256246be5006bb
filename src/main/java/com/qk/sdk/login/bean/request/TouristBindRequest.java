/*
 * Request that binds a phone to a guest account. It is built through Builder with guid, token,
 * phone and SMS code, and it adds phone and code to the base params, which also carry guid and
 * token whenever guid is set.
 */
package com.qk.sdk.login.bean.request;

import java.util.HashMap;

/**
 * Binds a phone (checked by its SMS code) to the guest account guid.
 */
public class TouristBindRequest extends BaseRequest {
    public String phone;
    public String code;

    /**
     * Private, so Builder.build is the only way to create one; any value not set on the builder
     * stays null.
     */
    private TouristBindRequest(Builder builder) {
        this.guid = builder.guid;
        this.token = builder.token;
        this.phone = builder.phone;
        this.code = builder.code;
    }

    /**
     * Returns the phone, which is the account being bound.
     */
    public String getAccount() {
        return phone;
    }

    @Override
    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = super.buildParams();
        params.put("phone", phone);
        params.put("code", code);
        return params;
    }

    public static final class Builder {
        public String guid;
        public String token;
        public String phone;
        public String code;

        public Builder setGuid(String val) {
            guid = val;
            return this;
        }

        public Builder setToken(String val) {
            token = val;
            return this;
        }

        public Builder setPhone(String val) {
            phone = val;
            return this;
        }

        public Builder setCode(String val) {
            code = val;
            return this;
        }

        public TouristBindRequest build() {
            return new TouristBindRequest(this);
        }
    }
}
