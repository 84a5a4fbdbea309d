/* Stand-in for the Kuaishou ad SDK, com.kwad.sdk.api: no network, every load reports "no ad". */
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {
    void loadFeedAd(KsScene scene, FeedAdListener listener);

    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);

    interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
