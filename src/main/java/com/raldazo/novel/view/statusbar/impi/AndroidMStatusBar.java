/*
 * Switches the status bar between dark and light icons with the platform light-status-bar flag,
 * and reports whether the flag could be applied.
 */
package com.raldazo.novel.view.statusbar.impi;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Android 6.0 及以上：用系统的浅色状态栏标记切换状态栏图标颜色
 */
public class AndroidMStatusBar {

    /**
     * @return 系统低于 6.0 时返回 false
     */
    public boolean setStatusBarLightMode(Activity activity, boolean lightBar) {
        // The flag exists only from API 23, so older systems report false and keep their flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so only this one bit changes.
        int flags = decorView.getSystemUiVisibility();
        if (lightBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        return true;
    }
}
