/*
 * Profile update request built through Builder; buildParams adds avatarUrl and nickName to the
 * base params, which send guid and token only when guid is set.
 */
package com.qk.sdk.login.bean.request;

import java.util.HashMap;

/**
 * Sets the user's nick name and avatar url.
 */
public class UserInfoUpdateRequest extends BaseRequest {
    public String avatarUrl;
    public String nickName;

    /**
     * Only Builder.build calls this; guid and token come from the builder, not from any signed-in
     * state.
     */
    private UserInfoUpdateRequest(Builder builder) {
        this.avatarUrl = builder.avatarUrl;
        this.guid = builder.guid;
        this.token = builder.token;
        this.nickName = builder.nickName;
    }

    @Override
    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = super.buildParams();
        // Both keys are always put, so a field left unset on the builder goes into the map with a
        // null value.
        params.put("avatarUrl", avatarUrl);
        params.put("nickName", nickName);
        return params;
    }

    public static final class Builder {
        public String avatarUrl;
        public String guid;
        public String token;
        public String nickName;

        public Builder avatarUrl(String val) {
            avatarUrl = val;
            return this;
        }

        public Builder guid(String val) {
            guid = val;
            return this;
        }

        public Builder token(String val) {
            token = val;
            return this;
        }

        public Builder nickName(String val) {
            nickName = val;
            return this;
        }

        public UserInfoUpdateRequest build() {
            return new UserInfoUpdateRequest(this);
        }
    }
}
