/*
 * Loads and shows one interstitial ad for a caller-supplied SdkTypeBean, choosing the ad network
 * by its sdkType. Value 1 builds a UnifiedInterstitialAD and shows it as a popup window as soon as
 * it is received. Value 2 requests a TTInteractionAd through the shared TTAdManagerHolder and
 * shows it on load. Any other value does nothing. Both paths report views and clicks to
 * UMengHelper with the same activity and bean, and load failures are at most logged, with no retry
 * and no callback to the caller.
 */
package com.raldazo.icartoon.helper.adsdk.toutiao;

import android.app.Activity;
import android.util.Log;

import com.log.util.LogUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.SdkTypeBean;

public class TTPlaqueScreenHelper {
    /**
     * Kept in a field so the listener's onADReceive can reach the same ad object that loadAD is
     * later called on; it is assigned before loadAD starts the request.
     */
    private UnifiedInterstitialAD unifiedInterstitialAD;

    /**
     * Returns a new helper on every call, not a shared one, so each ad request keeps its own
     * interstitial field.
     */
    public static TTPlaqueScreenHelper getInstance() {
        return new TTPlaqueScreenHelper();
    }

    /**
     * Dispatches on sdkType; values other than 1 and 2 send no request and leave the screen
     * unchanged.
     */
    public void setView(final Activity activity, final SdkTypeBean sdkType, boolean isOpenPopWin) {
        if (sdkType.sdkType == 1) {//广点通
            gdtShow(activity, sdkType, isOpenPopWin);
        } else if (sdkType.sdkType == 2) {//头条
            ttShow(activity, sdkType);
        }
    }

    /**
     * Convenience form that passes false for isOpenPopWin.
     */
    public void setView(final Activity activity, final SdkTypeBean sdkType) {
        setView(activity, sdkType, false);
    }

    private void gdtShow(final Activity activity, final SdkTypeBean sdkType, final boolean isOpenPopWin) {
        // The listener shows the ad itself in onADReceive, so calling loadAD below is the only
        // step needed; no separate show call follows.
        unifiedInterstitialAD = new UnifiedInterstitialAD(activity, Constants.APPID_GDT, sdkType.advertiseSdkPlaceId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.i("AD_DEMO", "onADReceive");
                // Showing happens as soon as the ad arrives, and the view event is recorded right
                // after the show request.
                unifiedInterstitialAD.showAsPopupWindow();
                if (sdkType != null)
                    UMengHelper.getInstance().onEventAdvView(activity, sdkType);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // A failed load is only logged; the caller gets no callback and no other network
                // is tried.
                Log.i("AD_DEMO", String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                // Clicks are reported with a null third argument to onEventAdvClick, the same as
                // in the interaction-ad path below.
                if (sdkType != null)
                    UMengHelper.getInstance().onEventAdvClick(activity, sdkType, null);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {

            }
        });
        unifiedInterstitialAD.loadAD();
    }

    private void ttShow(final Activity activity, final SdkTypeBean sdkType) {
        // A TTAdNative is created for each request from the shared TTAdManagerHolder instance,
        // bound to this activity.
        TTAdNative mTTAdNative = TTAdManagerHolder.getInstance().createAdNative(activity);
        //创建插屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkType.advertiseSdkPlaceId)//广告位Id
                .setSupportDeepLink(true)//是否支持DeepLink跳转
                .setImageAcceptedSize(600, 900)//设置广告图片大小
                .build();
        //加载广告
        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            // Load errors are ignored here: nothing is logged, retried or reported.
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd mTTInteractionAd) {
                // The interaction listener is attached before showInteractionAd is called, so show
                // and click events from this display reach UMengHelper.
                mTTInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtil.print("被点击");
                        if (sdkType != null)
                            UMengHelper.getInstance().onEventAdvClick(activity, sdkType, null);
                    }

                    @Override
                    public void onAdShow() {
                        LogUtil.print("被展示");
                        if (sdkType != null)
                            UMengHelper.getInstance().onEventAdvView(activity, sdkType);
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtil.print("插屏广告消失");
                    }
                });

                // Interaction type 4 is treated as a download ad by the inline comment; only then
                // is a download listener attached, and its callbacks only log progress states.
                if (mTTInteractionAd.getInteractionType() == 4) { //下载类型广告
                    mTTInteractionAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            LogUtil.print("点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtil.print("下载中");
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtil.print("下载暂停");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtil.print("下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtil.print("下载完成");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtil.print("安装完成");
                        }
                    });
                }
                // Display happens immediately on load, after both listeners are in place.
                mTTInteractionAd.showInteractionAd(activity);
            }
        });

    }
}
