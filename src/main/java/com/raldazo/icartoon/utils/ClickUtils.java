/*
 * Rejects a repeat tap on the same position within 500 ms, keeping the last position and time in
 * static fields shared by every caller.
 */
package com.raldazo.icartoon.utils;

/**
 * 防止连续点击。
 */
public class ClickUtils {

    private static final long MIN_CLICK_TIME = 500;

    private static long lastClickTime;
    private static int lastPosition = -1;

    /**
     * 同一位置 500 毫秒内再次点击返回 true
     */
    public static boolean checkFastClick(int position) {
        long now = System.currentTimeMillis();
        boolean fast = position == lastPosition && now - lastClickTime < MIN_CLICK_TIME;
        lastClickTime = now;
        lastPosition = position;
        return fast;
    }
}
