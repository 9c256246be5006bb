/*
 * Stand-in for the Pangle (Toutiao) ad SDK (com.bytedance.sdk.openadsdk, served by no registry): one app download.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadInfo {
    long getId();
}
