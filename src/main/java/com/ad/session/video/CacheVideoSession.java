package com.ad.session.video;

/**
 * How long (ms) an auto-played reward video stays cached before the next may be asked for; the
 * own ad server's nextts sets it.
 */
public class CacheVideoSession {
    public static long cacheDuration = 60 * 1000;
}
