/*
 * Turns dark status bar icons on or off on Flyme by toggling a vendor bit in the window's layout
 * params through reflection; any reflection failure gives false.
 */
package com.raldazo.novel.view.statusbar.impi;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 魅族 Flyme：通过窗口参数中的 meizuFlags 设置深色状态栏图标
 */
public class FlymeStatusBar {

    /**
     * @return 不是 Flyme 系统（没有对应字段）时返回 false
     */
    public boolean setStatusBarLightMode(Activity activity, boolean lightBar) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Both fields are looked up by name; where they do not exist, getDeclaredField throws
            // and the catch returns false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag constant is static and is read with a null receiver; the flags field is
            // read from this window's params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = lightBar ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            // Writing the params back is what makes the window apply the change.
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
