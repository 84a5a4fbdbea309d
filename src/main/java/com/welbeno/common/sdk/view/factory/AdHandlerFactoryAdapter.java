/*
 * Adapts AdHandlerFactory for factories that build handlers from a request rather than a response.
 * createHandler routes on the request's AdType to one of seven protected creation hooks. Each hook
 * returns null unless a subclass overrides it, so a subclass implements only the ad types it
 * serves. The response-based createAdHandler always throws.
 */
package com.welbeno.common.sdk.view.factory;

import com.welbeno.common.sdk.client.AdRequest;
import com.welbeno.common.sdk.client.AdType;
import com.welbeno.common.sdk.core.ad.data.AdLoadConfig;
import com.welbeno.common.sdk.core.ad.data.AdResponse;
import com.welbeno.common.sdk.exception.AdSdkRuntimeException;

public abstract class AdHandlerFactoryAdapter extends AdHandlerFactory {

    @Override
    public AdViewController createAdHandler(AdResponse resp) {
        // Subclasses that need response-based creation must override this, or callers get the
        // runtime exception.
        throw new AdSdkRuntimeException("AdHandlerFactoryAdapter not support createAdHandler");
    }

    @Override
    protected AdViewController createHandler(AdRequest request, AdLoadConfig context) {
        return dispatchByAdType(request, context);
    }

    /**
     * Package-private so other classes in this package can dispatch directly. A type that matches
     * none of the branches, including a null AdType, leaves handler null.
     */
    AdViewController dispatchByAdType(AdRequest request, AdLoadConfig context) {
        AdViewController handler = null;
        AdType targetType = request.getAdType();
        if (AdType.SPLASH == targetType) {
            handler = createSplashHandler(request, context);
        } else if (AdType.INFORMATION_FLOW == targetType) {
            handler = createInformationFlowHandler(request, context);
        } else if (AdType.INTERSTITIAL == targetType) {
            handler = createInterstitialHandler(request, context);
        } else if (AdType.BANNER == targetType) {
            handler = createBannerHandler(request, context);
        } else if (AdType.REWARD_VIDEO == targetType) {
            handler = createRewardVideoHandler(request, context);
        } else if (AdType.REWARD_VIDEO_DOWNLOAD == targetType) {
            handler = createRewardVideoDownloadHandler(request, context);
        } else if (AdType.FULL_SCREEN_VIDEO == targetType) {
            handler = createFullScreenVideoHandler(request, context);
        }
        return handler;
    }

    /**
     * Default for every hook: null, meaning the ad type is not supported by this factory.
     */
    protected AdViewController createFullScreenVideoHandler(AdRequest request, AdLoadConfig context) {
        return null;
    }

    protected AdViewController createRewardVideoDownloadHandler(AdRequest request, AdLoadConfig context) {
        return null;
    }

    protected AdViewController createRewardVideoHandler(AdRequest request, AdLoadConfig context) {
        return null;
    }

    protected AdViewController createBannerHandler(AdRequest request, AdLoadConfig context) {
        return null;
    }

    protected AdViewController createInterstitialHandler(AdRequest request, AdLoadConfig context) {
        return null;
    }

    protected AdViewController createSplashHandler(AdRequest request, AdLoadConfig context) {
        return null;
    }

    protected AdViewController createInformationFlowHandler(AdRequest request, AdLoadConfig context) {
        return null;
    }
}
