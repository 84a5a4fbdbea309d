package com.raldazo.icartoon.helper.adsdk.gdt;

import android.app.Activity;

import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.OpenAdvBean;

/**
 * GDT self-rendered feed ads. The GDT stand-in serves no self-rendered feed ad, so every request
 * takes the failure path: a negative retryNum hands null to the callback, any other value passes
 * the request on to GdtNativeHelper with retryNum raised by one.
 */
public class GDTRenderAdvHelper {

    public static void setGDTFeedAdv(Activity activity, FeedCallBack feedCallBack, OpenAdvBean bean, int retryNum) {
        UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", bean);
        if (retryNum < 0) {
            if (feedCallBack != null) {
                try {
                    feedCallBack.onCallBack(null, bean);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            GdtNativeHelper.setGDTFeedAdv(activity, feedCallBack, bean, retryNum + 1);
        }
    }
}
