/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): the banner size.
 */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
