/*
 * Returns the argument unchanged, or throws NullPointerException with no message when it is null.
 */
package com.welbeno.common.sdk.common.util;

/**
 * 前置条件辅助类
 *
 */
public class Preconditions {
    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }
}
