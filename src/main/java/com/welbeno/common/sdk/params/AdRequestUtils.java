/*
 * Reads and writes flags and scoped values in an AdRequest's extra parameters. A request counts as
 * sync or async only by whether the "sync_request" or "async_request" key is present.
 * buildSyncClone adds the sync marker, so its result passes isRequest. The typed put and get
 * helpers all pass their key through buildTagKey. A value stored for one code id is therefore
 * found only on a request with the same code id.
 */
package com.welbeno.common.sdk.params;

import android.text.TextUtils;

import com.welbeno.common.sdk.client.AdRequest;

public final class AdRequestUtils {
    /**
     * Only the presence of the key is checked; a stored value of false still counts.
     */
    static boolean hasExtParam(AdRequest adRequest, String key) {
        return adRequest.getExtParameters().containsKey(key);
    }

    public static boolean isRequest(AdRequest adRequest) {
        return isSyncRequest(adRequest) || isAsyncRequest(adRequest);
    }

    public static boolean isAsyncRequest(AdRequest adRequest) {
        return hasExtParam(adRequest, "async_request");
    }

    public static boolean isSyncRequest(AdRequest adRequest) {
        return hasExtParam(adRequest, "sync_request");
    }

    /**
     * The appended sync_request entry makes isSyncRequest, and so isRequest, true for the returned
     * request.
     */
    public static AdRequest buildSyncClone(AdRequest adRequest, int dataSource, boolean requestAds2) {
        return new AdRequest.Builder(adRequest)
                .appendParameter("clone_request", true)
                .appendParameter("request_ad_ads2", requestAds2)
                .appendParameter("sync_request", true)
                .appendParameter("request_ad_datasource", dataSource)
                .build();
    }

    /**
     * A null request or an empty key is silently ignored, leaving the parameters unchanged.
     */
    public static void putLong2(AdRequest adRequest, String key, long value) {
        if (adRequest == null || TextUtils.isEmpty(key)) {
            return;
        }
        adRequest.getExtParameters().putLong(buildTagKey(adRequest, key), value);
    }

    public static void putString2(AdRequest adRequest, String key, String value) {
        if (adRequest == null || TextUtils.isEmpty(key)) {
            return;
        }
        adRequest.getExtParameters().putString(buildTagKey(adRequest, key), value);
    }

    public static String getString2(AdRequest adRequest, String key, String defaultValue) {
        if (adRequest == null) {
            // A null request yields an empty string, not defaultValue.
            return "";
        }
        return adRequest.getExtParameters().getString(buildTagKey(adRequest, key), defaultValue);
    }

    public static long getLong2(AdRequest adRequest, String key) {
        if (adRequest == null) {
            // -1 is also returned when the tagged key is absent, so callers cannot tell a missing
            // value from a null request.
            return -1;
        }
        return adRequest.getExtParameters().getLong(buildTagKey(adRequest, key), -1L);
    }

    public static void putObject2(AdRequest adRequest, String key, Object value) {
        if (adRequest == null || TextUtils.isEmpty(key)) {
            return;
        }
        adRequest.getExtParameters().putObject(buildTagKey(adRequest, key), value);
    }

    public static Object getObject2(AdRequest adRequest, String key) {
        if (adRequest == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return adRequest.getExtParameters().getObject(buildTagKey(adRequest, key));
    }

    // Scopes the key to the request's code id
    private static String buildTagKey(AdRequest adRequest, String key) {
        // For key "start" and code id 123 this gives "tag_start_123".
        return "tag_" + key + "_" + adRequest.getCodeId();
    }
}
