package com.raldazo.icartoon.model;

import android.content.Context;

import com.raldazo.icartoon2.BuildConfig;

/**
 * Which product (flavour) this build is: kmh, mht, smh, iym or ism, from BuildConfig.FLAVOR.
 * The white apps (kmh, mht) use the light toolbar and status bar.
 */
public class PlatformBean {

    private static final String FLAVOR = BuildConfig.FLAVOR;
    private static String packageName = BuildConfig.APPLICATION_ID;

    public static void init(Context context) {
        if (context != null) {
            packageName = context.getPackageName();
        }
    }

    /*请求头 x-bundle-id*/
    public static String getPackageName() {
        return packageName;
    }

    public static boolean isKmh() {
        return "kmh".equals(FLAVOR);
    }

    public static boolean isMht() {
        return "mht".equals(FLAVOR);
    }

    public static boolean isSmh() {
        return "smh".equals(FLAVOR);
    }

    public static boolean isIym() {
        return "iym".equals(FLAVOR);
    }

    public static boolean isIsm() {
        return "ism".equals(FLAVOR);
    }

    public static boolean isWhiteApp() {
        return isKmh() || isMht();
    }
}
