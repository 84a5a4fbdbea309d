/*
 * Collects parameters in two stores: a JSONObject for strings, numbers, booleans and arrays, and a
 * HashMap for arbitrary objects. The append overloads pick a store by the static argument type and
 * return this for chaining. JSON errors are printed and swallowed. The typed getters read only the
 * JSON store, parsing its string form and falling back to the default. has and remove cover both
 * stores, and getJSONAppender returns the live JSONObject itself.
 */
package com.welbeno.common.sdk.common.util;

import java.util.HashMap;
import java.util.Iterator;

import com.welbeno.common.sdk.common.lifecycle.AbstractRecyclable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * params kept as json, plus a mapping for plain objects
 */
public class ParamAppender extends AbstractRecyclable implements AdRenderable {

    final JSONObject parameters = new JSONObject();

    final HashMap<String, Object> valueObjectMapping = new HashMap<String, Object>();

    /**
     * Copies every key as its string form, so numbers and nested objects become text. A later key
     * overwrites an existing one, and a null argument is ignored.
     */
    public AdRenderable append(JSONObject jsonObject) {
        if (null != jsonObject) {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    String value = jsonObject.getString(key);
                    this.parameters.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return this;
    }

    public AdRenderable append(String key, JSONArray jsonArray) {
        try {
            this.parameters.put(key, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    public AdRenderable append(AdRenderable adRenderable) {
        // Merges only what the other renderable exposes as JSON, converting its values to strings.
        return append(adRenderable.getJSONAppender());
    }

    @Override
    public AdRenderable append(String key, String value) {
        try {
            this.parameters.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    public AdRenderable append(String key, boolean value) {
        try {
            this.parameters.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    public AdRenderable append(String key, int value) {
        // Ints are stored as strings, while long and boolean keep their JSON types.
        append(key, String.valueOf(value));

        return this;
    }

    public AdRenderable append(String key, long value) {
        try {
            this.parameters.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * put the object with KEY
     * @param key
     * @param value
     * @return
     */
    public AdRenderable append(String key, Object value) {
        // Values here are invisible to getString and the typed getters; only getObject, has and
        // remove see them. A boxed Integer or Long argument resolves to this overload rather than
        // the primitive ones, because Java prefers widening to Object over unboxing.
        valueObjectMapping.put(key, value);

        return this;
    }

    /**
     * check if encounter the key
     * @param key
     * @return
     */
    public boolean has(String key) {
        return this.parameters.has(key) || valueObjectMapping.containsKey(key);
    }

    @Override
    public String getString(String key, String defaultVal) {
        try {
            // A missing key makes getString throw; the exception is caught below and the default
            // is returned.
            return this.parameters.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return defaultVal;
    }

    public long getLong(String key, long defaultVal) {
        // A key held only in the object map passes has, but getString then returns the "-1"
        // sentinel, so the default comes back. A stored "-1" also yields the default rather than
        // -1, and unparsable text falls through to it.
        if (has(key)) {
            String val = getString(key, "-1");

            if ("-1".equals(val)) {
                return defaultVal;
            }

            try {
                return Long.valueOf(val);
            } catch (Exception e) {

            }
        }

        return defaultVal;
    }

    public int getInt(String key, int defaultVal) {
        if (has(key)) {
            String val = getString(key, "-1");

            if ("-1".equals(val)) {
                return defaultVal;
            }

            try {
                return Integer.parseInt(val);
            } catch (Exception e) {

            }
        }

        return defaultVal;
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        if (has(key)) {
            String val = getString(key, "-1");

            if ("-1".equals(val)) {
                return defaultVal;
            }

            try {
                // Boolean.valueOf never throws and is true only for "true", ignoring case. Any
                // other text, such as "yes", returns false instead of the default.
                return Boolean.valueOf(val);
            } catch (Exception e) {

            }
        }

        return defaultVal;
    }

    /**
     * get the object with KEY
     *
     * @param key
     * @return
     */
    public <T> T getObject(String key) {
        // The unchecked cast is not checked here; a wrong T fails with ClassCastException where
        // the caller assigns the result. A missing key gives null.
        return (T) valueObjectMapping.get(key);
    }

    /**
     * manual remove the value with KEY
     * @param key
     */
    public void remove(String key) {
        // Removes the key from both stores; a key absent from either is ignored.
        this.parameters.remove(key);
        //removed the object mapping
        if (valueObjectMapping.containsKey(key)) {
            valueObjectMapping.remove(key);
        }
    }


    @Override
    public JSONObject getJSONAppender() {
        return this.parameters;
    }
}
