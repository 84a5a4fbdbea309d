// Stand-in for canokhttp's CanOkHttpUtil (library not served): hashing and the application context.
package com.canyinghao.canokhttp.util;

import android.content.Context;

import java.security.MessageDigest;

public class CanOkHttpUtil {

    private static Context appContext;

    /** MD5 of the text as 32 hex digits, upper or lower case. */
    public static String MD5StringTo32Bit(String text, boolean upperCase) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** The running application, found once through the framework. */
    public static synchronized Context getContext() {
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    appContext = ((Context) app).getApplicationContext();
                    if (appContext == null) {
                        appContext = (Context) app;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return appContext;
    }
}
