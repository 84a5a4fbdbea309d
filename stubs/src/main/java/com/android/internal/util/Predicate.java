package com.android.internal.util;

/**
 * Stand-in for the framework's hidden Predicate interface, which Fresco 1.5.0's caches filter
 * entries with; Android dropped it after API 28, so SDK 35 (the host here) no longer has it.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
