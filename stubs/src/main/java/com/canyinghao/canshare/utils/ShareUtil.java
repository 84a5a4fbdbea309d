// Stand-in for canshare's utils.ShareUtil (library not served): whether the QQ / WeChat apps are
// installed.
package com.canyinghao.canshare.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ShareUtil {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WEIXIN_PACKAGE = "com.tencent.mm";
    public static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, WEIXIN_PACKAGE);
    }
}
