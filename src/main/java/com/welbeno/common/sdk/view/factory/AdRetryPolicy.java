/*
 * Decides, through shouldRetry, whether a failed ad response should be requested again, and ties
 * the policy to the Recyclable lifecycle. FACTORY is the standard source of policies and EMPTY is
 * a shared policy that does nothing.
 */
package com.welbeno.common.sdk.view.factory;

import com.welbeno.common.sdk.client.AdRequest;
import com.welbeno.common.sdk.common.lifecycle.Recyclable;
import com.welbeno.common.sdk.core.ad.data.AdResponse;

public interface AdRetryPolicy extends Recyclable {

    interface AdRetryPolicyFactory {
        AdRetryPolicy create(AdRequest request);
    }

    /**
     * Ignores the request and returns a new DefaultAdRetryPolicy on each call.
     */
    AdRetryPolicyFactory FACTORY = new AdRetryPolicyFactory() {
        @Override
        public AdRetryPolicy create(AdRequest request) {
            return new DefaultAdRetryPolicy();
        }
    };

    /**
     * Shared instance that never retries; recycle does nothing and reports false, and isRecycled
     * stays false, so it can be reused indefinitely.
     */
    AdRetryPolicy EMPTY = new AdRetryPolicy() {
        @Override
        public boolean shouldRetry(AdResponse resp) {
            return false;
        }
        
        @Override
        public boolean isRecycled() {
            return false;
        }

        @Override
        public boolean recycle() {
            return false;
        }

        @Override
        public String toString() {
            return "AdRetryPolicy_Empty";
        }

    };

    boolean shouldRetry(AdResponse resp);


}
