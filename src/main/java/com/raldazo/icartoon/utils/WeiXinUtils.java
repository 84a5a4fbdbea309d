/*
 * Tells whether the package "com.tencent.mm" is installed by asking the package manager for its
 * info.
 */
package com.raldazo.icartoon.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 微信相关判断。
 */
public class WeiXinUtils {

    /**
     * 是否安装了微信
     */
    public static boolean hasWeixin(Context context) {
        try {
            // Flag 0 requests no extra details, because only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Throwable e) {
            // Any other error is printed and also reported as not installed.
            e.printStackTrace();
            return false;
        }
    }
}
