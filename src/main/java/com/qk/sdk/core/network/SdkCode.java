package com.qk.sdk.core.network;

/**
 * Result codes shared by the SDKs: the server's success code, a server error (its message kept)
 * and a network error.
 */
public class SdkCode {

    public static final int SUCCESS = 1000;
    public static final int SERVER_ERROR = 1001;
    public static final int NETWORK_ERROR = 1003;
}
