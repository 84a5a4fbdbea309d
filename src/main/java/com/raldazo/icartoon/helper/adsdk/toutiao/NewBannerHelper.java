/*
 * Loads a single banner ad into a caller's container and retries through setBanner on failure. It
 * picks one of three SDK paths by typeBean.sdkType. Each helper instance tracks one in-flight
 * request with isLoading, and keeps the loaded TT ad and GDT view so destroy can free them. When
 * typeBean carries an sdkGroup, the order type may overwrite sdkType and the place id before
 * dispatch, so the same bean can switch SDKs between retries. Retries stop once retryNum reaches
 * 3.
 */
package com.raldazo.icartoon.helper.adsdk.toutiao;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.log.util.LogUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welbeno.common.sdk.client.AdError;
import com.welbeno.common.sdk.client.AdRequest;
import com.welbeno.common.sdk.client.NativeAdData;
import com.welbeno.common.sdk.client.banner.BannerAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkGroup;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.utils.screen.ScreenAdaptUtil;

import java.util.List;

/**
 * 可用banner
 */
public class NewBannerHelper {
    private NativeAdData nativeAdData;
    private TTNativeExpressAd mTTAd;
    private UnifiedBannerView bannerView;
    /**
     * True while a request is out. Each load method returns at once while it is set, and the SDK
     * callbacks clear it.
     */
    private boolean isLoading;

    /**
     * Builds a fresh helper on every call, so isLoading, mTTAd and bannerView belong to one
     * instance and are not shared.
     */
    public static NewBannerHelper getInstance() {
        return new NewBannerHelper();
    }


    public void setBanner(Context context, OpenAdvBean typeBean, ViewGroup viewGroup) {
        // Starts the retry count at zero.
        setBanner(context, typeBean, viewGroup, 0);
    }

    public void setBanner(Context context, OpenAdvBean typeBean, ViewGroup viewGroup, final int retryNum) {
        if (typeBean == null) {
            return;
        }
        // Attempts with retryNum 0, 1 and 2 run. The next call, with 3, returns without loading.
        if (retryNum >= 3) {
            return;
        }

        if (typeBean.sdkGroup != null && !typeBean.sdkGroup.isEmpty()) {
            // Order type 2 takes a random group entry, while order type 3 picks by retryNum, so
            // each retry can land on a different entry. A null pick keeps the bean's current
            // sdkType and place id.
            if (typeBean.sdkgroup_order_type == 2) {
                SdkGroup sdkGroup = AdvUpHelper.getInstance().getRandomAdv(typeBean);
                if (sdkGroup != null) {
                    typeBean.sdkType = sdkGroup.sdk_type;
                    typeBean.advertiseSdkPlaceId = sdkGroup.advertise_id;
                }
            } else if (typeBean.sdkgroup_order_type == 3) {
                SdkGroup sdkGroup = AdvUpHelper.getInstance().getRetryAdv(typeBean, retryNum);
                if (sdkGroup != null) {
                    typeBean.sdkType = sdkGroup.sdk_type;
                    typeBean.advertiseSdkPlaceId = sdkGroup.advertise_id;
                }
            }
        }
        // Any sdkType other than 1, 2 or 7 loads nothing.
        if (typeBean.sdkType == 1) {
            setGDTBanner(context, typeBean, viewGroup, retryNum);
        } else if (typeBean.sdkType == 2) {
            setTTBanner(context, typeBean, viewGroup, retryNum);
        } else if (typeBean.sdkType == 7) {
            setJhBanner(context, typeBean, viewGroup, retryNum);
        }
    }

    public void setJhBanner(Context context, OpenAdvBean typeBean, ViewGroup viewGroup, int retryNum) {
        if (isLoading) return;
        isLoading = true;
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        AdRequest adRequest = new AdRequest.Builder((Activity) context)
                .setCodeId(typeBean.advertiseSdkPlaceId)
                .setAdRequestCount(1)
                .setAdContainer(viewGroup)
                .build();

        adRequest.loadBannerAd(new BannerAdListener() {
            @Override
            public void onAdError(AdError adError) {
                LogUtil.e(adError.getErrorMessage());
                viewGroup.removeAllViews();
                // isLoading is cleared before retrying, because otherwise the guard in the next
                // load method would drop the retry.
                isLoading = false;
                setBanner(context, typeBean, viewGroup, retryNum + 1);
            }

            @Override
            public void onAdShow() {
                isLoading = false;
            }

            @Override
            public void onAdExposure() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismissed() {
                isLoading = false;
            }
        });
    }

    public void setTTBanner(final Context activity, final OpenAdvBean typeBean, final ViewGroup viewGroup, final int retryNum) {
        if (isLoading) return;
        try {
            isLoading = true;
            TTAdNative mTTAdNative = TTAdManagerHolder.getInstance().createAdNative(activity);
            // Width is the screen width divided by ScreenAdaptUtil.getOldDensity(), and the height
            // is a quarter of it. For example, 1080 at 3 gives 360 by 90.
            float w = AutoLayoutConifg.getInstance().getScreenWidth() / ScreenAdaptUtil.getOldDensity();
            float h = w / 4;
            // 设置广告参数
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(typeBean.advertiseSdkPlaceId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(w, h)
                    .build();
            //加载原生模板广告
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    // Cleared before retrying so the isLoading guard does not block the next
                    // attempt.
                    isLoading = false;
                    // 广告加载错误
                    viewGroup.removeAllViews();
                    setBanner(activity, typeBean, viewGroup, retryNum + 1);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    isLoading = false;
                    // 广告加载回调
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    mTTAd = list.get(0);
                    // The container's tag holds the loaded ad, so the ad can be reached from the
                    // view.
                    viewGroup.setTag(mTTAd);
                    // The banner rotates every 30 seconds.
                    mTTAd.setSlideIntervalTime(30 * 1000);
                    AddViewUtils.bindAdListener(activity, mTTAd, viewGroup, typeBean);
                    mTTAd.render();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context must be an Activity. bannerView is built at most once per helper unless its
     * request finds no ad, and later calls return early.
     */
    private void setGDTBanner(final Context activity, final OpenAdvBean typeBean, final ViewGroup viewGroup, final int retryNum) {
        if (isLoading) return;
        if (bannerView != null) return;
        isLoading = true;
        bannerView = new UnifiedBannerView((Activity) activity, typeBean.advertiseSdkPlaceId, new UnifiedBannerADListener() {

            @Override
            public void onADReceive() {
                isLoading = false;
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                isLoading = false;
                LogUtil.e(adError.getErrorMsg());
                viewGroup.removeAllViews();
                // Dropping the view lets the retry build a new UnifiedBannerView instead of
                // returning early at the bannerView check.
                if (bannerView != null) {
                    bannerView.destroy();
                    bannerView = null;
                }
                setBanner(activity, typeBean, viewGroup, retryNum + 1);
            }

            @Override
            public void onADExposure() {
                isLoading = false;
            }

            @Override
            public void onADClosed() {
                isLoading = false;
            }

            @Override
            public void onADClicked() {
                isLoading = false;
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        int w = AutoLayoutConifg.getInstance().getScreenWidth();
        // Height keeps a 6.4 to 1 ratio. For example, width 1080 gives round(168.75) = 169.
        int h = Math.round(w / 6.4f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
        // 将广告 view 添加到容器中
        viewGroup.addView(bannerView, layoutParams);
        // 发起广告请求，收到广告数据后会展示数据
        bannerView.loadAD();
    }

    /**
     * Frees both the TT and the GDT banner. Clearing the ad view's parent removes every child of
     * that container, not only the ad. A null parent is skipped.
     */
    public void destroy() {
        try {
            if (mTTAd != null) {
                // The TT ad's view is found through the ad itself, since this helper keeps no
                // reference to the container it used.
                View view = mTTAd.getExpressAdView();
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                mTTAd.destroy();
            }
            if (bannerView != null) {
                bannerView.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
