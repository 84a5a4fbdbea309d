/*
 * Starts the KsAdSDK once per process with the app id and app name. isInit is set only after init
 * returns, so a failed attempt is tried again on the next call.
 */
package com.raldazo.icartoon.helper.adsdk.kuaishou;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;

/**
 * SDK 初始化以及配置
 */

public final class AdSDKInitUtil {
    private static boolean isInit = false;

    private AdSDKInitUtil() {

    }

    public static void initSDK(Context context) {
        if (isInit) {
            return;
        }
        // An empty app id skips init and leaves isInit false, so every later call checks again.
        if (!TextUtils.isEmpty(Constants.APPID_KS)) {
            try {
                KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(Constants.APPID_KS)
                        .appName(context.getString(R.string.app_name))
                        .showNotification(true)
                        .debug(false)
                        .build());
                isInit = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
