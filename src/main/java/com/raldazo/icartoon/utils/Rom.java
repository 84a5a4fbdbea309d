/*
 * Detects the device's vendor ROM by reading a system property through the getprop shell command,
 * falls back to the build manufacturer, and caches the answer.
 */
package com.raldazo.icartoon.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 手机系统（ROM）判断。
 */
public class Rom {

    /**
     * Boxed so that null marks "not computed yet"; after the first call the answer stays fixed for
     * the process. Access is not synchronized, so concurrent first calls may each run the check,
     * with the same result.
     */
    private static Boolean isEmui;

    /**
     * 华为 EMUI
     */
    public static boolean isEmui() {
        if (isEmui == null) {
            String version = getProp("ro.build.version.emui");
            // An empty property, which is also what any getprop failure yields, leaves the
            // decision to the manufacturer name compared without case.
            isEmui = !TextUtils.isEmpty(version) || "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
        }
        return isEmui;
    }

    private static String getProp(String name) {
        BufferedReader reader = null;
        try {
            // Runs getprop as a child process and reads only its first output line. A missing
            // property prints an empty line, which becomes an empty string.
            Process process = Runtime.getRuntime().exec("getprop " + name);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Throwable e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
