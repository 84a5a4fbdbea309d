package com.welbeno.common.sdk.client;

/**
 * Handle on a loaded ad, passed to the listeners' onAdLoaded.
 */
public interface AdController {
}
