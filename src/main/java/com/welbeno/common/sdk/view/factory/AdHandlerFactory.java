package com.welbeno.common.sdk.view.factory;

import com.welbeno.common.sdk.client.AdRequest;
import com.welbeno.common.sdk.core.ad.data.AdLoadConfig;
import com.welbeno.common.sdk.core.ad.data.AdResponse;

/**
 * Makes the controller for an ad, from the server's response or from the request.
 */
public abstract class AdHandlerFactory {

    /**
     * Used for every factory code with no factory of its own; it handles no ad type.
     */
    public static final AdHandlerFactory DEFAULT = new AdHandlerFactoryAdapter() {
    };

    public abstract AdViewController createAdHandler(AdResponse resp);

    protected abstract AdViewController createHandler(AdRequest request, AdLoadConfig context);
}
