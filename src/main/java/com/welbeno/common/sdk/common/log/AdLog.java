package com.welbeno.common.sdk.common.log;

import android.util.Log;

/**
 * Masked log: a line at a level whose bit is set in sLogMask is dropped. AdConfig sets the mask
 * and the write-to-database switch.
 */
public class AdLog {
    static final int MASK_DEBUG = 1 << 1;

    public static volatile int sLogMask = 0xFF;

    public static volatile boolean sWrite2DBEnabled = false;

    public static void d(String tag, String msg) {
        if ((sLogMask & MASK_DEBUG) == 0) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
