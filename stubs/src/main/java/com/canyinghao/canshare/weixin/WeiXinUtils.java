// Stand-in for canshare's weixin.WeiXinUtils (library not served): exchanging a WeChat code for
// tokens needs the WeChat app credentials, which this build does not have, so it reports onError.
package com.canyinghao.canshare.weixin;

import android.os.Handler;
import android.os.Looper;

import com.canyinghao.canshare.listener.ShareListener;

public class WeiXinUtils {

    public void getWeiXinToken(String code, final ShareListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError();
            }
        });
    }
}
