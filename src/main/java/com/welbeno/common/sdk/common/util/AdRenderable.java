package com.welbeno.common.sdk.common.util;

import org.json.JSONObject;

/**
 * Key-value parameters that can be written out as JSON.
 */
public interface AdRenderable {

    AdRenderable append(String key, String value);

    String getString(String key, String defaultVal);

    JSONObject getJSONAppender();
}
