/*
 * Detects whether the device screen has a cutout and caches the answer for the whole process in
 * two static flags. On API 28 and above it asks the window insets for a DisplayCutout. Below that,
 * it dispatches on the manufacturer string to one of six vendor-specific checks, which use
 * reflection, a package feature flag or a framework string resource. Unknown manufacturers and any
 * thrown error count as no cutout.
 */
package com.raldazo.video.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotchUtils {
    private static boolean isNotchInScreen;
    private static boolean notchChecked;

    /**
     * 是否有刘海屏
     */
    public static boolean hasNotchInScreen(Activity activity) {
        // Because notchChecked is set before the check runs, the first call's outcome is returned
        // on every later call, including a false from a caught exception or a null cutout.
        if (notchChecked) return isNotchInScreen;
        notchChecked = true;
        try {
            if (Build.VERSION.SDK_INT >= 28) {// 需要Android 9.0
                // The cutout is read from the decor view's root insets; a null cutout means no
                // notch, and isNotchInScreen keeps its false value.
                DisplayCutout displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (displayCutout == null) {
                    return false;
                } else {
                    isNotchInScreen = true;
                    return true;
                }
            } else {
                isNotchInScreen = getNotchInScreen(activity);
                return isNotchInScreen;
            }
        } catch (Throwable e) {
            Log.e("NotchUtils" , e.getMessage());
        }
        return false;
    }

    private static boolean getNotchInScreen(Activity activity) {
        String manufacturer = Build.MANUFACTURER;
        // Manufacturer names are compared ignoring case, so any capitalisation of a listed name
        // takes the same branch.
        if (TextUtils.isEmpty(manufacturer)) return false;
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            return hasNotchHw(activity);
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            return hasNotchXiaoMi(activity);
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            return hasNotchOPPO(activity);
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            return hasNotchVIVO(activity);
        } else if (manufacturer.equalsIgnoreCase("meizu")) {
            return hasNotchMeizu(activity);
        } else if (manufacturer.equalsIgnoreCase("samsung")) {
            return hasNotchSamSung(activity);
        } else {
            return false;
        }
    }

    private static boolean hasNotchVIVO(Activity activity) {
        try {
            Class FtFeature = Class.forName("android.util.FtFeature");
            Method isFeatureSupport = FtFeature.getMethod("isFeatureSupport" , int.class);
            // The static isFeatureSupport method is invoked through reflection with a fixed flag;
            // a missing class or method returns false.
            return (boolean) isFeatureSupport.invoke(FtFeature , 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean hasNotchOPPO(Activity activity) {
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasNotchXiaoMi(Activity activity) {
        boolean ret = false;
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt" , String.class , int.class);
            // A system property read through reflection must equal 1, and the default of 0 applies
            // when the property is absent.
            ret = ((int) getInt.invoke(systemProperties , "ro.miui.notch" , 0) == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean hasNotchHw(Activity activity) {
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Calls a static hasNotchInScreen method loaded through the activity's class loader;
            // any exception is swallowed and yields false.
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {

        }
        return false;
    }

    private static boolean hasNotchMeizu(Activity activity) {
        try {
            Class FlymeFeature = Class.forName("flyme.config.FlymeFeature");
            Field fieldIS_FRINGE_DEVICE = FlymeFeature.getDeclaredField("IS_FRINGE_DEVICE");
            // Reads a static boolean field, so the field is fetched with a null instance; any
            // failure returns false.
            return (boolean) fieldIS_FRINGE_DEVICE.get(null);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasNotchSamSung(Activity activity) {
        boolean result = false;
        try {
            Resources resources = activity.getResources();
            int displayCutoutResId = resources.getIdentifier("config_mainBuiltInDisplayCutout" ,
                    "string", "android");
            // 通过资源名获取资源ID，读取到非空字符串视为有刘海
            String cutout = null;
            // getIdentifier returns 0 when no such resource exists, so in that case cutout stays
            // null and the result is false.
            if (displayCutoutResId > 0) {
                cutout = resources.getString(displayCutoutResId);
            }
            // A non-empty string resource counts as a cutout, and an empty or missing one does
            // not.
            if (cutout == null || TextUtils.isEmpty(cutout)) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }
}
