package com.welbeno.common.sdk.view.factory;

import com.welbeno.common.sdk.common.lifecycle.AbstractRecyclable;
import com.welbeno.common.sdk.core.ad.data.AdResponse;

/**
 * Retries a request once after a failed response; a recycled policy never retries.
 */
public class DefaultAdRetryPolicy extends AbstractRecyclable implements AdRetryPolicy {
    private int retries = 0;

    @Override
    public synchronized boolean shouldRetry(AdResponse resp) {
        if (isRecycled() || retries >= 1) {
            return false;
        }
        retries++;
        return true;
    }
}
