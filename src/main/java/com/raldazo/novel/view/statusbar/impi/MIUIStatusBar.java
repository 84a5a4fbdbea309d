/*
 * Turns dark status bar icons on or off on MIUI through a vendor window method found by
 * reflection. On API 23 and above it also sets the platform light-status-bar flag. The full
 * variant touches system UI flags only after the vendor call succeeds; the reading-page variant
 * changes only the vendor flag.
 */
package com.raldazo.novel.view.statusbar.impi;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 小米 MIUI：通过 MIUI 窗口的额外标记设置深色状态栏图标
 */
public class MIUIStatusBar {

    /**
     * @return 不是 MIUI 系统（没有对应的类或方法）时返回 false
     */
    public boolean setStatusBarLightMode(Activity activity, boolean lightBar) {
        // When the vendor class or method is missing, nothing else is changed and the caller gets
        // false.
        if (!setExtraFlag(activity.getWindow(), lightBar)) {
            return false;
        }
        // 新版 MIUI 在 6.0 以上也需要系统的浅色状态栏标记
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Only the light-status-bar bit is toggled; all other system UI flags are kept.
            flags = lightBar ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            decorView.setSystemUiVisibility(flags);
        }
        return true;
    }

    /**
     * 阅读页：只改 MIUI 标记，不动阅读页自己设置的系统界面标记
     */
    public void setStatusBarLightReadMode(Activity activity, boolean lightBar) {
        // The result is ignored, so on systems without MIUI this does nothing.
        setExtraFlag(activity.getWindow(), lightBar);
    }

    private boolean setExtraFlag(Window window, boolean lightBar) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is not used.
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is always the flag itself; the first is the flag to turn dark
            // icons on, or 0 to turn them off.
            setExtraFlags.invoke(window, lightBar ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
