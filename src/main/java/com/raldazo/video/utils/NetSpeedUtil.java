/*
 * Formats a byte count as text with a B, K, M or G suffix, dividing by 1024 at each step.
 */
package com.raldazo.video.utils;

import java.util.Locale;

/**
 * 流量与文件大小的显示
 */
public class NetSpeedUtil {

    /**
     * 字节数转为带单位的文本，如 1536 为 "1.50K"，3145728 为 "3.00M"
     */
    public static String getKMGUnitStrByb(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            // Two decimals in the default locale, so some locales print a comma, as in 1,50K.
            return String.format(Locale.getDefault(), "%.2fK", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.getDefault(), "%.2fM", mb);
        }
        // 1024 M or more is always shown in G; negative sizes fall into the B branch.
        return String.format(Locale.getDefault(), "%.2fG", mb / 1024.0);
    }
}
