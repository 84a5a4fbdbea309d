package com.welbeno.common.sdk.common.network.bandwidth;

/**
 * Classes of measured download bandwidth, from unknown to very fast.
 */
public enum BandwidthQuality {
    UNKNOWN,
    VERY_SLOW,
    SLOW,
    FAST,
    VERY_FAST
}
