/*
 * Stores server-supplied settings as strings in a thread-safe map and reads them back, parsing to
 * int on demand. loadFromJson copies only the keys listed in ServerExtConfigKeys.KEYS that the
 * JSON actually contains. Later loads overwrite matching keys and keep the rest, because the map
 * is never cleared.
 */
package com.welbeno.common.sdk.config;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerExtConfig {

    /**
     * Shared fallback instance whose map stays empty unless something loads into it, so getInt on
     * it returns the caller's default.
     */
    public static final ServerExtConfig DEFAULT = new ServerExtConfig();

    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    protected void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        List<String> keys = ServerExtConfigKeys.KEYS;
        ServerExtConfigKeys.logValues();
        final int size = keys.size();
        for (int i = 0; i < size; i++) {
            String key = keys.get(i);
            // Skips empty names and keys absent from the JSON, so missing server fields leave any
            // earlier value in place.
            if (!TextUtils.isEmpty(key) && json.has(key)) {
                try {
                    final String value = json.getString(key);
                    values.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns def when the key is missing or the stored text is not an int. For example, "12"
     * gives 12, while "abc" or "1.5" gives def.
     */
    public int getInt(String key, int def) {
        if (values.containsKey(key)) {
            String value = values.get(key);
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
                return def;
            }
        }
        return def;
    }

}
