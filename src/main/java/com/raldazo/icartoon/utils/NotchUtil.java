/*
 * Decides whether the display has a cutout. On API 28 and later with an Activity, it reads the
 * cutout from the decor view's root window insets. Otherwise it tries three vendor-specific probes
 * in turn and answers true if any of them does. Each probe catches its own errors and answers
 * false, so a device with no supported probe counts as having no notch.
 */
package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

/**
 * 刘海屏判断：Android P 及以上用系统接口，之前按厂商的方式判断。
 */
public class NotchUtil {

    public static boolean hasNotch(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                View decorView = activity.getWindow().getDecorView();
                // Root insets are null until the view is attached to a window, so a call made
                // before that returns false.
                WindowInsets insets = decorView.getRootWindowInsets();
                if (insets != null) {
                    DisplayCutout cutout = insets.getDisplayCutout();
                    // A cutout with no bounding rectangles counts as no notch.
                    return cutout != null && !cutout.getBoundingRects().isEmpty();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return false;
        }
        // Reached on API levels below 28, and also on newer ones when the context is not an
        // Activity.
        return hasNotchInHuawei(context) || hasNotchInOppo(context) || hasNotchInVivo(context);
    }

    public static boolean hasNotchInHuawei(Context context) {
        try {
            // Loads a vendor class by reflection. On devices without it, loading throws and the
            // result is false.
            Class<?> clazz = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = clazz.getMethod("hasNotchInScreen");
            // The method is static, so the target passed to invoke is ignored and the boxed
            // Boolean result is unboxed.
            return (boolean) method.invoke(clazz);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean hasNotchInOppo(Context context) {
        try {
            // Checks a vendor system feature flag, which is absent on other devices and gives
            // false.
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean hasNotchInVivo(Context context) {
        try {
            Class<?> clazz = context.getClassLoader().loadClass("android.util.FtFeature");
            // Looked up as isFeatureSupport(int). A missing class or method gives false.
            Method method = clazz.getMethod("isFeatureSupport", int.class);
            // 0x20 为刘海
            return (boolean) method.invoke(clazz, 0x00000020);
        } catch (Throwable e) {
            return false;
        }
    }
}
