package com.braratra.bean;

/**
 * An ad position as the page names it: {id, token, gravity, type, requestId}.
 */
public class BoringAdPositionInfo {
    private String id;
    private String token;
    private String gravity;
    private String type;
    private String requestId;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getGravity() {
        return gravity;
    }

    public String getType() {
        return type;
    }

    public String getRequestId() {
        return requestId;
    }
}
