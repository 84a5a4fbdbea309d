/*
 * Chooses and starts a native feed-ad request across several ad SDKs, moving to the next attempt
 * number until a load succeeds or the attempts run out. setGDTFeedAdv picks the SDK and placement
 * for the current attempt from the bean's sdkGroup list, writes them into the bean, and dispatches
 * by sdkType. setTTFeedAdv is the ByteDance branch; on failure it re-enters setGDTFeedAdv with
 * retryNum + 1. Give-up paths report through feedCallBack with a null ad list, while a successful
 * load passes the loaded ads.
 */
package com.raldazo.icartoon.helper.adsdk.gdt;

import android.app.Activity;

import com.log.util.LogUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.juhe.JuheFeedAdvHelper;
import com.raldazo.icartoon.helper.adsdk.kuaishou.KsFeedAdvHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTAdManagerHolder;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkGroup;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.utils.screen.ScreenAdaptUtil;

import java.util.List;

public class GdtNativeHelper {
    /**
     * Starts at attempt 0.
     */
    public static void setGDTFeedAdv(Activity activity, FeedCallBack feedCallBack, final OpenAdvBean bean) {
        setGDTFeedAdv(activity, feedCallBack, bean, 0);
    }

    public static void setGDTFeedAdv(Activity activity, FeedCallBack feedCallBack, final OpenAdvBean bean, int retryNum) {
        // Set when the bean has fewer than two sdkGroup entries, so there is no alternative source
        // to rotate to.
        boolean isOverNum = false;
        try {
            // Attempts 0, 1 and 2 are allowed. At 3 the caller receives a null ad list and nothing
            // more is requested.
            if (retryNum >= 3) {
                if (feedCallBack != null) {
                    // Callback exceptions are caught here so they cannot reach the outer catch and
                    // trigger another attempt.
                    try {
                        feedCallBack.onCallBack(null, bean);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                return;
            }
            if (bean.sdkGroup == null || bean.sdkGroup.isEmpty()) {
                isOverNum = true;
            } else if (bean.sdkGroup.size() < 2) {
                isOverNum = true;
            } else {
                // Order type 2 draws a random group entry, and type 3 picks one by attempt number.
                // The choice overwrites sdkType and advertiseSdkPlaceId on the shared bean, so
                // later attempts and callers see the last pick. Other order types keep the bean's
                // current values.
                if (bean.sdkgroup_order_type == 2) {
                    SdkGroup sdkGroup = AdvUpHelper.getInstance().getRandomAdv(bean);
                    if (sdkGroup != null) {
                        bean.sdkType = sdkGroup.sdk_type;
                        bean.advertiseSdkPlaceId = sdkGroup.advertise_id;
                    }
                } else if (bean.sdkgroup_order_type == 3) {
                    SdkGroup sdkGroup = AdvUpHelper.getInstance().getRetryAdv(bean, retryNum);
                    if (sdkGroup != null) {
                        bean.sdkType = sdkGroup.sdk_type;
                        bean.advertiseSdkPlaceId = sdkGroup.advertise_id;
                    }
                }
            }
            // A single-source bean gets one try. At attempt 0 it runs with its current sdkType,
            // and once a retry arrives with retryNum 1 the caller is given null instead.
            if (isOverNum && retryNum >= 1) {
                if (feedCallBack != null) {
                    try {
                        feedCallBack.onCallBack(null, bean);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } else if (bean.sdkType == 1) {
                // sdkType 1, 2, 7 and 5 route to GDTRenderAdvHelper, setTTFeedAdv,
                // JuheFeedAdvHelper and KsFeedAdvHelper, each given the current retryNum. Any
                // other value starts no request here and invokes no callback.
                GDTRenderAdvHelper.setGDTFeedAdv(activity, feedCallBack, bean, retryNum);
            } else if (bean.sdkType == 2) {
                setTTFeedAdv(activity, feedCallBack, bean, retryNum);
            } else if (bean.sdkType == 7) {
                JuheFeedAdvHelper.setFeedAdv(activity, feedCallBack, bean, retryNum);
            } else if (bean.sdkType == 5) {
                KsFeedAdvHelper.setFeedAdv(activity, feedCallBack, bean, retryNum);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // An exception, for example a null bean failing before isOverNum is set, retries with
            // the next attempt number, so repeated failures end at the retryNum 3 cap. A
            // single-source bean is answered with null at once.
            if (isOverNum) {
                if (feedCallBack != null) {
                    try {
                        feedCallBack.onCallBack(null, bean);
                    } catch (Throwable t2) {
                        t2.printStackTrace();
                    }
                }
            } else {
                setGDTFeedAdv(activity, feedCallBack, bean, retryNum + 1);
            }
        }
    }

    public static void setTTFeedAdv(Activity activity, final FeedCallBack feedCallBack, final OpenAdvBean bean, final int retryNum) {
        TTAdNative mTTAdNative = TTAdManagerHolder.getInstance().createAdNative(activity);

        // Screen width in pixels divided by getOldDensity gives the width in dp. For example, 1080
        // px at 3 gives 360 dp, and the height below becomes 360 / 1.2 = 300 dp.
        float innerWidth = AutoLayoutConifg.getInstance().getScreenWidth() / ScreenAdaptUtil.getOldDensity();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bean.advertiseSdkPlaceId) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(innerWidth, innerWidth / 1.2f) //期望模板广告view的size,单位dp
                .setAdCount(1)
                .build();
        //请求广告信息流
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e("onError:" + message);
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", bean);
                // A failed load goes back through setGDTFeedAdv with the next attempt number,
                // which may pick another sdkGroup entry or stop at the cap.
                GdtNativeHelper.setGDTFeedAdv(activity, feedCallBack, bean, retryNum + 1);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_success", bean);
                if (feedCallBack != null) {
                    try {
                        // The bean is passed back with the ads so the caller knows which placement
                        // was used.
                        feedCallBack.onCallBack(ads, bean);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }
}
