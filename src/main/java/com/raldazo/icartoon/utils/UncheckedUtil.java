package com.raldazo.icartoon.utils;

/**
 * describe: 未检查的类型转换方法
 */

public class UncheckedUtil {

    /**
     * Casts the given obj to the type of the given class.
     * In case of a ClassCastException returns null.
     */
    public static <T> T cast(Object obj, Class<T> castTo) {
        try {
            return castTo.cast(obj);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Casts the given obj unchecked to any given type.
     * Creates only compiler warnings which can be suppressed.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object obj) {
        return (T) obj;
    }
}
