/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, served by no registry): where an ad is asked for. The stand-in serves any position, at any width.
 */
package com.kwad.sdk.protocol.model;

public class AdScene {
    public int width;

    public AdScene(long positionId) {
    }
}
