package com.ad.model.bean.ad;

/**
 * Debug overrides of an own ad server request: the test server, another position id and token.
 */
public class DebugExtras {
    public boolean useTestServer;
    public String positionId;
    public String token;
}
