package com.welbeno.common.sdk.client.splash;

import com.welbeno.common.sdk.client.AdController;
import com.welbeno.common.sdk.client.AdError;

public interface SplashAdExtListener {
    void onAdError(AdError error);

    void onAdDismissed();

    void onAdSkip();

    /**
     * Called each tick of the countdown with the time left in ms.
     */
    void onAdTick(long millisUntilFinished);

    void onAdLoaded(AdController controller);

    void onAdClicked();

    void onAdShow();

    void onAdExposure();
}
