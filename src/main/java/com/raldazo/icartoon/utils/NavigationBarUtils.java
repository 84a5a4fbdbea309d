/*
 * Reports whether a navigation bar takes screen space right now, and its height taken from the
 * framework dimension resource. On any error they return false or 0.
 */
package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * 底部虚拟导航栏。
 */
public class NavigationBarUtils {

    /**
     * 当前是否显示了导航栏：屏幕真实高度大于应用可用高度
     */
    public static boolean hasNavBar(Context context) {
        try {
            // An Activity's own window manager is used when one is given, and any other context
            // falls back to the system service.
            WindowManager windowManager = context instanceof Activity ? ((Activity) context).getWindowManager()
                    : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point realSize = new Point();
            Point size = new Point();
            display.getRealSize(realSize);
            display.getSize(size);
            // getSize leaves out system decorations while getRealSize includes them. A bar at the
            // bottom, or at the side in landscape, therefore makes one of the real dimensions
            // larger.
            return realSize.y > size.y || realSize.x > size.x;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getNavigationBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            // Finds the framework dimension by name. The value is a resource constant, independent
            // of whether a bar is shown now, so it pairs with hasNavBar.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // An identifier of 0 means the resource does not exist, and then 0 is returned.
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }
}
