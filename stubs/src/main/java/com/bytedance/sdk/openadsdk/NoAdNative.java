/* Stand-in for the Pangle (CSJ) ad SDK, com.bytedance.sdk.openadsdk: no network, every load reports "no ad". */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/** The one {@link TTAdNative} there is: each load answers, on the main thread, with the error "no ad". */
final class NoAdNative implements TTAdNative {
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "no ad";

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    @Override
    public void loadInteractionAd(AdSlot adSlot, final InteractionAdListener listener) {
        post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }
}
