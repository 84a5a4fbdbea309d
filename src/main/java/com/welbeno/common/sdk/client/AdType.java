package com.welbeno.common.sdk.client;

/**
 * The kinds of ad a request can load; each load method of AdRequest sets one.
 */
public enum AdType {
    SPLASH,
    INFORMATION_FLOW,
    INTERSTITIAL,
    BANNER,
    REWARD_VIDEO,
    REWARD_VIDEO_DOWNLOAD,
    FULL_SCREEN_VIDEO
}
