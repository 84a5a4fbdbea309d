/*
 * Static logging front for android.util.Log. Every public method ends in print or printThrowable,
 * except the no-argument e(), which logs its caller directly. All three paths check the shared
 * isDebug flag first, so setDebug(false) silences every method at once. The overloads differ only
 * in priority (ERROR, DEBUG or INFO) and in whether a tag is supplied; print falls back to the
 * default tag when the given one is empty and splits long text into several lines.
 */
package com.log.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具：统一输出到 android.util.Log，只在调试开关打开时输出。
 */
public class LogUtil {

    private static final String TAG = "LogUtil";
    private static final int MAX_LENGTH = 3000;

    /**
     * Starts true, so output stays on until setDebug(false) is called; being static, the switch
     * applies to every caller in the process.
     */
    private static boolean isDebug = true;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void e() {
        if (isDebug) {
            // getCaller is called from here, so index 2 of its stack trace is the method that
            // called e(): 0 is getCaller and 1 is e().
            Log.e(TAG, getCaller());
        }
    }

    public static void e(Object msg) {
        print(Log.ERROR, TAG, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void e(Throwable e) {
        printThrowable(TAG, null, e);
    }

    public static void log(Object msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void d(Object msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void debug(Object msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void info(Object msg) {
        print(Log.INFO, TAG, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void b(Object msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void b(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void print(Object msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void print(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void printWithTag(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void printError(String msg) {
        print(Log.ERROR, TAG, msg);
    }

    public static void json(String json) {
        print(Log.DEBUG, TAG, json);
    }

    public static void error(Object msg) {
        // A Throwable passed as an Object is logged with its stack trace rather than only its
        // toString text.
        if (msg instanceof Throwable) {
            printThrowable(TAG, null, (Throwable) msg);
        } else {
            print(Log.ERROR, TAG, msg);
        }
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(String msg, Throwable e) {
        printThrowable(TAG, msg, e);
    }

    public static void exception(String msg, Throwable e) {
        printThrowable(TAG, msg, e);
    }

    private static void printThrowable(String tag, String msg, Throwable e) {
        if (!isDebug) {
            return;
        }
        // With no message, String.valueOf of the throwable becomes the message; a null throwable
        // gives the text "null".
        Log.e(tag, msg == null ? String.valueOf(e) : msg, e);
    }

    /**
     * 长日志分段输出，logcat 单条长度有限。
     */
    private static void print(int priority, String tag, Object msg) {
        if (!isDebug) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        // String.valueOf turns a null msg into "null", so a null argument is logged and never
        // throws here.
        String text = String.valueOf(msg);
        int length = text.length();
        if (length <= MAX_LENGTH) {
            Log.println(priority, tag, text);
            return;
        }
        // Worked example: 7000 characters print as three lines covering 0-2999, 3000-5999 and
        // 6000-6999, and Math.min stops the last slice at length.
        for (int start = 0; start < length; start += MAX_LENGTH) {
            Log.println(priority, tag, text.substring(start, Math.min(length, start + MAX_LENGTH)));
        }
    }

    private static String getCaller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // A trace shorter than three frames yields an empty log line instead of an index error.
        if (trace.length > 2) {
            StackTraceElement element = trace[2];
            return element.getClassName() + "." + element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
        }
        return "";
    }
}
