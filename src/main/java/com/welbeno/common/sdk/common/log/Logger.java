package com.welbeno.common.sdk.common.log;

import android.util.Log;

import com.welbeno.common.sdk.config.AdConfig;

/**
 * The SDK's logcat output; debug lines are written only while AdConfig has printing on.
 */
public class Logger {

    public static void d(String tag, String msg) {
        if (AdConfig.getInstance().isPrintLogEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }
}
