/*
 * Stand-in for TMSDK (com.tmsdk, Tencent's task SDK, served by no registry): the app's settings
 * for it. d() names the host of the SDK's server.
 */
package com.tmsdk;

public abstract class AbsTMSConfig {
    public abstract String d();
}
