package com.welbeno.common.sdk.client.video;

import android.app.Activity;
import android.view.View;

import com.welbeno.common.sdk.client.AdController;
import com.welbeno.common.sdk.client.AdError;

public interface RewardVideoAdListener2 {
    void onAdError(AdError error);

    void onAdShow();

    void onAdExposure();

    void onAdDismissed();

    /**
     * A custom skip view for the video, or null for the default one.
     */
    View getSkipView(Activity activity);

    void onAdClicked();

    void onAdLoaded(AdController controller);

    void onAdVideoCompleted();
}
