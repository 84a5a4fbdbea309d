/*
 * Builds the list of known server setting names once, at class load, by reflecting over this
 * class's own fields. It keeps every field value that is a non-null String. ServerExtConfig reads
 * KEYS to decide which JSON entries to copy.
 */
package com.welbeno.common.sdk.config;

import com.welbeno.common.sdk.common.log.AdLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ServerExtConfigKeys {

    /**
     * Declared above the static block so it already exists when the block adds to it.
     */
    public static final List<String> KEYS = new ArrayList<>();

    static {
        // getDeclaredFields() returns fields in no guaranteed order, so KEYS order, and the
        // indexes that logValues prints, can vary.
        Field[] fields = ServerExtConfigKeys.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            try {
                Object value = field.get(null);
                // KEYS itself is a List, not a String, so the instanceof check keeps the list from
                // being added to its own contents.
                if (value != null && value instanceof String) {
                    KEYS.add((String) value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints each key with its index through AdLog.d. ServerExtConfig.loadFromJson calls it on
     * every load.
     */
    public static void logValues() {
        for (int i = 0; i < KEYS.size(); i++) {
            AdLog.d("ServerExtConfigKeys", "value(" + i + ")" + KEYS.get(i));
        }
    }
}
