package com.welbeno.common.sdk.client;

/**
 * Events of a native ad bound with NativeAdData.bindView.
 */
public interface NativeAdListener {
    void onADClicked();

    void onAdError(AdError error);

    void onADExposed();
}
