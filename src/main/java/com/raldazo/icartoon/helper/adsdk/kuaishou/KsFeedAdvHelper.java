/*
 * Requests one Kuaishou feed ad for the place id in typeBean and hands the result to feedCallBack.
 * Success and failure are each reported as a UMengHelper event. On a load error, or on any
 * exception while building the request, a negative retryNum ends the chain by passing a null list.
 * Zero or above instead hands control to GdtNativeHelper.setGDTFeedAdv with retryNum raised by
 * one.
 */
package com.raldazo.icartoon.helper.adsdk.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.OpenAdvBean;

import java.util.List;

public class KsFeedAdvHelper {

    public static void setFeedAdv(final Activity activity, final FeedCallBack feedCallBack, final OpenAdvBean typeBean, final int retryNum) {
        try {
            // advertiseSdkPlaceId must parse as a long. A NumberFormatException lands in the outer
            // catch and takes the same fallback as a load error.
            KsScene scene = new KsScene.Builder(Long.parseLong(typeBean.advertiseSdkPlaceId))
                    .adNum(1)
                    .build();
            KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int i, String s) {
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", typeBean);
                    // For example, retryNum -1 returns null to the caller, while retryNum 0 moves
                    // on to GdtNativeHelper with 1.
                    if (retryNum < 0) {
                        if (feedCallBack != null) {
                            try {
                                feedCallBack.onCallBack(null, typeBean);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        GdtNativeHelper.setGDTFeedAdv(activity, feedCallBack, typeBean, retryNum + 1);
                    }
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> list) {
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_success", typeBean);
                    if (feedCallBack != null) {
                        try {
                            // Exceptions thrown by the caller's callback are caught here, so they
                            // do not escape into the SDK listener.
                            feedCallBack.onCallBack(list, typeBean);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // Same branching as onError, applied when the request could not even be issued.
            if (retryNum < 0) {
                if (feedCallBack != null) {
                    try {
                        feedCallBack.onCallBack(null, typeBean);
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                GdtNativeHelper.setGDTFeedAdv(activity, feedCallBack, typeBean, retryNum + 1);
            }
        }
    }
}
