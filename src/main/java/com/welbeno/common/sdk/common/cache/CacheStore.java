package com.welbeno.common.sdk.common.cache;

import android.content.Context;

import com.welbeno.common.sdk.client.AdClientContext;

/**
 * String values kept by the SDK across launches, in its own preferences file.
 */
public class CacheStore {
    private static final String NAME = "welbeno_sdk_cache";

    private static final CacheStore INSTANCE = new CacheStore();

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    private CacheStore() {
    }

    /**
     * Null when the key is absent or the SDK has no context yet.
     */
    public String get(String key) {
        Context context = AdClientContext.getClientContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
