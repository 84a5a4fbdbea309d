// Stand-in for canshare's CanShare (library not served). Sharing and signing in go through the
// QQ, WeChat and Weibo SDKs, which this build does not have: every share or sign-in reports
// onNoInstall when the platform's app is missing and onError otherwise (on the main thread).
// Types: 0 QQ, 1 QQ zone, 2 WeChat, 3 WeChat moments, 4 Weibo.
package com.canyinghao.canshare;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.canyinghao.canshare.listener.ShareListener;
import com.canyinghao.canshare.model.ShareContent;
import com.canyinghao.canshare.utils.ShareUtil;
import com.tencent.tauth.IUiListener;

public class CanShare {

    private static final CanShare INSTANCE = new CanShare();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean weiXinCode;

    public static CanShare getInstance() {
        return INSTANCE;
    }

    public void share(Context context, int type, ShareContent content, ShareListener listener) {
        fail(context, type, listener);
    }

    public void login(Context context, int type, ShareListener listener) {
        fail(context, type, listener);
    }

    /** WeChat sign-in hands back the code (onWeiXinLogin) rather than tokens. */
    public void setWinXinCode(boolean weiXinCode) {
        this.weiXinCode = weiXinCode;
    }

    /** The QQ SDK's listener of the running QQ request; there is none here. */
    public IUiListener getiUiListener() {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void fail(final Context context, final int type, final ShareListener listener) {
        if (listener == null) {
            return;
        }
        final String pkg = type == 0 || type == 1 ? ShareUtil.QQ_PACKAGE
                : type == 2 || type == 3 ? ShareUtil.WEIXIN_PACKAGE : ShareUtil.WEIBO_PACKAGE;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (context != null && !ShareUtil.isInstalled(context, pkg)) {
                    listener.onNoInstall(type, "未安装该应用");
                } else {
                    listener.onError();
                }
            }
        });
    }
}
