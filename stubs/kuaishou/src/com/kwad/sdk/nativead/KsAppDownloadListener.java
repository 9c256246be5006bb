/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, served by no registry): the progress of an advertised app's download.
 */
package com.kwad.sdk.nativead;

public interface KsAppDownloadListener {
    void onIdle();

    void onDownloadFinished();

    void onProgressUpdate(int progress);

    void onInstalled();
}
