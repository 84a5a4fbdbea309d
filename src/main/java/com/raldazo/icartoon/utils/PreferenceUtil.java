/*
 * Typed get and put wrappers over one private SharedPreferences file named by PREFERENCE_NAME,
 * always opened through the application context. Getters return the default when the stored entry
 * has another type. Putters save with apply, which does not block.
 */
package com.raldazo.icartoon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置，保存在应用默认的 SharedPreferences 文件中。
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "icartoon_preference";

    private static SharedPreferences getPreferences(Context context) {
        // The framework caches the SharedPreferences object for each file name, so looking it up
        // for every get or put does not reread the file.
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor. Changes made on it are saved only when the caller calls
     * apply or commit.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static boolean getBoolean(String key, boolean defValue, Context context) {
        // A value of another type stored under the key, such as an int under a boolean key, throws
        // ClassCastException, and the default is returned instead.
        try {
            return getPreferences(context).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putBoolean(String key, boolean value, Context context) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value even before it is stored.
        getEditor(context).putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue, Context context) {
        try {
            // defValue may be null, and it is returned when the key is absent.
            return getPreferences(context).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putString(String key, String value, Context context) {
        getEditor(context).putString(key, value).apply();
    }

    public static int getInt(String key, int defValue, Context context) {
        try {
            return getPreferences(context).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putInt(String key, int value, Context context) {
        getEditor(context).putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue, Context context) {
        try {
            return getPreferences(context).getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putLong(String key, long value, Context context) {
        getEditor(context).putLong(key, value).apply();
    }

    public static float getFloat(String key, float defValue, Context context) {
        try {
            return getPreferences(context).getFloat(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putFloat(String key, float value, Context context) {
        getEditor(context).putFloat(key, value).apply();
    }
}
