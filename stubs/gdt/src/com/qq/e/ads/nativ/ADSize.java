/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): an express ad's size in pixels
 * (or the layout constants MATCH_PARENT / WRAP_CONTENT).
 */
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
