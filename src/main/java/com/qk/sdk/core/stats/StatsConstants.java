package com.qk.sdk.core.stats;

/**
 * Marks the classes holding statistics keys.
 */
public interface StatsConstants {
}
