package com.raldazo.icartoon.helper.adsdk.kuaishou;

import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTVideoAdvHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkTypeBean;

/**
 * Kuaishou reward and full-screen videos. The Kuaishou stand-in serves no video ad, so each
 * request reports the failure and, while the activity is alive, falls back to TTVideoAdvHelper
 * with the retry count raised by one, as JuheVideoHelper does.
 */
public class KSAdHelper {

    /**
     * 激励视频
     */
    public static void startJiliRequest(BaseActivity activity, TTVideoAdvHelper.OnTVAdvListener onTVAdvListener, OpenAdvBean typeBean, int retryCount, int readType) {
        UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", typeBean, readType);
        if (activity != null && !activity.isFinishing()) {
            activity.cancelProgressDialog();
            TTVideoAdvHelper.getInstance().setVideo(activity, typeBean, typeBean.umengComicId, onTVAdvListener, retryCount + 1, readType);
        }
    }

    /**
     * 全屏视频
     */
    public static void setFullVideo(BaseActivity activity, TTVideoAdvHelper.OnTVAdvListener onTVAdvListener, SdkTypeBean typeBean, int retryCount) {
        UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", typeBean);
        if (activity != null && !activity.isFinishing()) {
            activity.cancelProgressDialog();
            TTVideoAdvHelper.getInstance().setVideoFull(activity, typeBean, typeBean.umengComicId, onTVAdvListener, retryCount + 1);
        }
    }
}
