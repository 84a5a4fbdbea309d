/*
 * Banner callbacks; AdRequest.loadBannerAd as shown calls only onAdError on it.
 */
package com.welbeno.common.sdk.client.banner;

import com.welbeno.common.sdk.client.AdError;

public interface BannerAdListener {
    void onAdError(AdError error);

    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();
}
