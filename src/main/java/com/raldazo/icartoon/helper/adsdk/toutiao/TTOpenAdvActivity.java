/*
 * Shows a full-screen splash ad from one of four ad SDK loaders, then leaves for the main screen.
 * initView merges intent extras into an OpenAdvBean, or uses a stand-by config, and calls
 * setOpenAdv. setOpenAdv picks an ad source from sdkType and hands off to one loader method; each
 * loader's failure callbacks call setOpenAdv again with loadCount + 1, until a limit sends the
 * user to gotoMainActivity. Several shared flags coordinate the exit: isHasResult stops the
 * 5-second fallback timer, mForceGoMain leaves on return from a click, and canJump, with onPause
 * and onResume, keeps next() from leaving while the screen is in the background. Each callback
 * also reports request, view and click events through UMengHelper.
 */
package com.raldazo.icartoon.helper.adsdk.toutiao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.canyinghao.candialog.manager.DialogManager;
import com.welbeno.common.sdk.client.AdController;
import com.welbeno.common.sdk.client.AdRequest;
import com.welbeno.common.sdk.client.splash.SplashAdExtListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ClipBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkGroup;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

/**
 *  开屏广告 界面
 */
public class TTOpenAdvActivity extends BaseActivity {
    /**
     * Used only as the log tag in the TTAdNative error callback.
     */
    private static final String TAG = "SplashActivity";
    /**
     * Filled by the generated view binding during ButterKnife.bind in initView; every loader
     * renders into this container, and the Ks loader swaps a fragment into it.
     */
    @BindView(R.id.fl_splash_container)
    FrameLayout flSplashContainer;

    /**
     * Set from the "intent_other" extra and true when that extra is absent; when false,
     * gotoMainActivity only finishes this screen and opens nothing.
     */
    private boolean isFromCover=true;
    /**
     * Two-step gate shared by next(), onPause and onResume. If an ad ends while the screen is
     * resumed, canJump is already true and next() leaves at once. If the screen is paused, onPause
     * has cleared it, so next() only sets it to true, and the following onResume sees true and
     * leaves then.
     */
    public boolean canJump = false;
    //广告跳转后是否强制到主页面
    private boolean mForceGoMain;
    //广告请求是否有结果
    private boolean isHasResult;
    //漫画id
    private String comicId = null;

    /**
     * Left empty; all setup runs in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {}
    /**
     * Loads the layout, applies intent extras to the ad config, starts the first load attempt and
     * arms a 5-second fallback to the main screen.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_adv_sdk);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        //获取漫画id
        if (intent.hasExtra("comicId")) {
            comicId = intent.getStringExtra("comicId");
        }
        OpenAdvBean bean = null;
        // bean stays null without "intent_bean", and the placement id and sdk type extras below
        // are then dropped.
        if (intent.hasExtra("intent_bean")) {
            bean = (OpenAdvBean) intent.getSerializableExtra("intent_bean");
        }
        //以传入的广告位id和sdk类型为准
        if (intent.hasExtra("advertiseSdkPlaceId")) {
            String advertiseSdkPlaceId = intent.getStringExtra("advertiseSdkPlaceId");
            if (bean != null) {
                bean.advertiseSdkPlaceId = advertiseSdkPlaceId;
            }
        }
        if (intent.hasExtra("sdktype")) {
            int sdktype = intent.getIntExtra("sdktype", 0);
            if (bean != null) {
                bean.sdkType = sdktype;
            }
        }
        // Without this extra, isFromCover keeps its default of true.
        if(intent.hasExtra("intent_other")){
            isFromCover=intent.getBooleanExtra("intent_other",true);
        }

        try {
            flSplashContainer.setVisibility(View.VISIBLE);
            // Any stand-by config the helper returns wins over the intent's bean, and only its
            // first entry is tried.
            List<OpenAdvBean> openAdvBeans = AdvUpHelper.getInstance().getStandByDataBeans(5);
            if (openAdvBeans != null && !openAdvBeans.isEmpty()) {
                //备用广告使用
                setOpenAdv(openAdvBeans.get(0), 0);
            } else {
                // A null bean here makes setOpenAdv throw on bean.sdkGroup; its own catch then
                // goes straight to the main screen.
                setOpenAdv(bean, 0);
            }
            // Fallback for loads that never call back: after 5000 ms, unless a callback has set
            // isHasResult, the screen closes. Failure callbacks reset isHasResult to false, so a
            // retry still pending at that moment is abandoned too.
            RxTimerUtil.getInstance().timer(5000, millisecond -> {
                if(context == null || context.isFinishing()) return;
                if (isHasResult) return;
                gotoMainActivity();
            });

        } catch (Throwable t) {
            // A setup error closes the screen unless an ad has already reported a result.
            t.printStackTrace();
            if (!isHasResult) {
                gotoMainActivity();
            }
        }
        //自有平台广告记录时间位置
        if (bean != null && bean.isOwnPlatform) {
            // Runs after the load has started, and only for own-platform configs.
            AdvUpHelper.getInstance().saveAdvertiseTimePos(bean.id);
        }
    }


    /**
     * Tries one ad load. loadCount counts earlier failed attempts, so at most three loads run: 0,
     * then 1 and 2 after failures; a third failure passes 3 and leaves. An sdkType other than 1,
     * 2, 5 or 7 starts no load and does not navigate here.
     */
    public void setOpenAdv(OpenAdvBean bean, int loadCount) {
        if (loadCount >= 3) {
            gotoMainActivity();
            return;
        }
        try {
            // Clears the previous attempt's views before the next loader draws into the container.
            flSplashContainer.removeAllViews();
            //当前渠道已经没有组了
            boolean isNoSdkGroup = false;
            // A group of fewer than two entries counts as no group, so the bean's own sdkType and
            // placement id are used unchanged.
            if (bean.sdkGroup == null || bean.sdkGroup.isEmpty() || bean.sdkGroup.size() < 2) {
                isNoSdkGroup = true;
            } else {
                // 顺序类型：2为随机，3为按请求失败次数
                if (bean.sdkgroup_order_type == 2) {
                    // The random choice is written into the bean itself, so later retries and all
                    // statistics see the last chosen source. A null result keeps the previous
                    // values.
                    SdkGroup randomAdv = AdvUpHelper.getInstance().getRandomAdv(bean);
                    if (randomAdv != null) {
                        //赋值当前广告的特征
                        bean.sdkType = randomAdv.sdk_type;
                        bean.advertiseSdkPlaceId = randomAdv.advertise_id;
                    }
                } else if (bean.sdkgroup_order_type == 3) {
                    //获取失败重试的广告
                    SdkGroup retryAdv = AdvUpHelper.getInstance().getRetryAdv(bean, loadCount);
                    // getRetryAdv receives loadCount, so each retry can pick a different group
                    // entry. Order types other than 2 and 3 keep the bean's current source.
                    if (retryAdv != null) {
                        LogUtil.e(JSON.toJSONString(retryAdv));
                        //赋值当前广告的特征
                        bean.sdkType = retryAdv.sdk_type;
                        bean.advertiseSdkPlaceId = retryAdv.advertise_id;
                    }
                }
            }
            //如果渠道没有 且已经重试过就跳过吧
            if (isNoSdkGroup && loadCount >= 1) {
                // Without a group, a retry would repeat the same source, so a config without one
                // gets exactly one attempt; for example, loadCount 1 with a single group entry
                // leaves here.
                gotoMainActivity();
                return;
            }
            //不同渠道的广告
            if (bean.sdkType == 1) {
                //gdt
                setGdtOpenAdv(bean, loadCount);
            } else if (bean.sdkType == 2) {
                //ttsdk
                setTTOpenadv(bean, loadCount);
            } else if (bean.sdkType == 5) {
                //kssdk
                setKsOpenAdv(bean, loadCount);
            } else if (bean.sdkType == 7) {
                //聚合sdk
                setJuHeOpenAdv(bean, loadCount);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any exception, including a null bean, ends at the main screen without a retry.
            gotoMainActivity();
        }
    }


    /**
     *  加载头条开屏广告
     * @param bean 广告信息
     * @param loadCount 已重试的次数
     */
    private void setTTOpenadv(OpenAdvBean bean, int loadCount) {
        //创建参数对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bean.advertiseSdkPlaceId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1500)
                .build();
        //拉取广告
        TTAdManagerHolder
                .getInstance()
                .createAdNative(this)
                .loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        // Clearing isHasResult lets the initView timer still close the screen
                        // while the retry runs.
                        isHasResult = false;
                        UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", bean, 5);
                        //失败后请求下一个
                        LogUtil.e(TAG, s);
                        setOpenAdv(bean, loadCount + 1);
                    }

                    @Override
                    public void onTimeout() {
                        // Called when the 3000 ms limit passed to loadSplashAd runs out; it is
                        // handled like an error and moves on to the next attempt.
                        UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", bean, 5);
                        isHasResult = false;
                        setOpenAdv(bean, loadCount + 1);
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                        UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_success", bean, 5);
                        LogUtil.e("\u5f00\u5c4f\u5e7f\u544a\u8bf7\u6c42\u6210\u529f");
                        // Marking a result first stops the fallback timer, even when the ad turns
                        // out to be null below.
                        isHasResult = true;
                        if (ttSplashAd == null) {
                            gotoMainActivity();
                            return;
                        }
                        if (flSplashContainer != null) {
                            //获取SplashView
                            View view = ttSplashAd.getSplashView();
                            //把SplashView 添加到ViewGroup中
                            flSplashContainer.removeAllViews();
                            // The SDK's view replaces anything left in the container.
                            flSplashContainer.addView(view);
                            //广告点击的监听
                            ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int i) {
                                    // Also sets mForceGoMain, so onResume sends the user to the
                                    // main screen on return from the ad's landing page. This
                                    // loader passes 2 to onEventOpenAdvClick, where the others
                                    // pass 1 or sdkType.
                                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", bean, 5);
                                    LogUtil.e("\u5f00\u5c4f\u5e7f\u544a\u70b9\u51fb");
                                    //点击完毕后强制到主页面
                                    mForceGoMain = true;
                                    //自定义sdk广告的统计
                                    UMengHelper.getInstance().onEventOpenAdvClick(bean.position, 2, bean.sourceurl, bean.image_url);
                                    // The comic id is copied onto the bean just before each report
                                    // so the event carries it.
                                    bean.umengComicId = comicId;
                                    UMengHelper.getInstance().onEventAdvClick(context, bean, flSplashContainer);
                                }

                                @Override
                                public void onAdShow(View view, int i) {
                                    LogUtil.e("\u5f00\u5c4f\u5e7f\u544a\u5c55\u793a");
                                    //成功展示广告投放请求的统计
                                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", bean, 5);
                                    //自定义sdk广告的统计
                                    UMengHelper.getInstance().onEventOpenAdvPv(bean.position, 2, bean.sourceurl, bean.image_url);
                                    bean.umengComicId = comicId;
                                    UMengHelper.getInstance().onEventAdvView(context, bean);
                                }

                                @Override
                                public void onAdSkip() {
                                    LogUtil.e("\u5f00\u5c4f\u5e7f\u544a\u8df3\u8fc7");
                                    // Skip and countdown end both leave directly, bypassing the
                                    // canJump gate.
                                    gotoMainActivity();
                                }

                                @Override
                                public void onAdTimeOver() {
                                    LogUtil.e("\u5f00\u5c4f\u5e7f\u544a\u5012\u8ba1\u65f6\u7ed3\u675f");
                                    gotoMainActivity();
                                }
                            });
                            // Returning here avoids the direct jump below, which runs only when
                            // the container is gone.
                            return;
                        }
                        //直接到主界面
                        gotoMainActivity();
                    }

                }, 3000);
    }

    /**
     * 展示广点通开屏广告
     *
     * @param openAdvBean 广告信息
     * @param loadCount   已重试的次数
     */
    public void setGdtOpenAdv(OpenAdvBean openAdvBean, int loadCount) {
        try {
            flSplashContainer.setVisibility(View.VISIBLE);
            // 3000 is passed to the SplashAD constructor; nothing loads until fetchAndShowIn
            // below.
            SplashAD splashAD = new SplashAD(context, openAdvBean.advertiseSdkPlaceId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    isHasResult = true;
                    // Dismissal goes through next(), so a dismissal while paused waits for
                    // onResume.
                    next();
                }

                @Override
                public void onNoAD(AdError adError) {
                    isHasResult = false;
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail",openAdvBean,5);
                    // No fill moves on to the next attempt through setOpenAdv.
                    setOpenAdv(openAdvBean, loadCount + 1);
                }

                @Override
                public void onADPresent() {
                    // Presentation, click, exposure and load all mark a result so the fallback
                    // timer does not cut the ad short.
                    isHasResult = true;
                    LogUtil.e("onADPresent");
                }

                @Override
                public void onADClicked() {
                    isHasResult = true;
                    mForceGoMain = true;
                    LogUtil.e("onADClicked");
                    //成功点击广告投放请求的统计
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_click",openAdvBean,5);
                    if (openAdvBean != null) {
                        //自定义sdk广告的统计
                        UMengHelper.getInstance().onEventOpenAdvClick(openAdvBean.position, 1, openAdvBean.sourceurl, openAdvBean.image_url);
                        openAdvBean.umengComicId = comicId;
                        UMengHelper.getInstance().onEventAdvClick(context, openAdvBean, flSplashContainer);
                    }
                }

                @Override
                public void onADTick(long timeTick)
                {
                    LogUtil.e("onADTick");
                }

                @Override
                public void onADExposure()
                {
                    isHasResult = true;
                    LogUtil.e("onADExposure");
                    //成功展示广告投放请求的统计
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_success",openAdvBean,5);
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_view",openAdvBean,5);
                    if (openAdvBean != null) {
                        UMengHelper.getInstance().onEventOpenAdvPv(openAdvBean.position, 1, openAdvBean.sourceurl, openAdvBean.image_url);
                        openAdvBean.umengComicId = comicId;
                        UMengHelper.getInstance().onEventAdvView(context, openAdvBean);
                    }
                }

                @Override
                public void onADLoaded(long expireTimestamp)
                {
                    isHasResult = true;
                }

            }, 3000);
            // Fetches and renders straight into the container; failures arrive through onNoAD.
            splashAD.fetchAndShowIn(flSplashContainer);
        } catch (Throwable e) {
            e.printStackTrace();
            // An exception from constructing or fetching counts as a failed attempt and retries.
            setOpenAdv(openAdvBean, loadCount + 1);
        }
    }

    /**
     * 展示聚合sdk的广告
     *
     * @param openAdvBean 广告信息
     * @param loadCount   请求次数
     */
    public void setJuHeOpenAdv(OpenAdvBean openAdvBean, int loadCount) {
        try {
            // The container is handed to AdRequest, which renders the ad into it.
            AdRequest adRequest = new AdRequest.Builder(this)
                    .setCodeId(openAdvBean.advertiseSdkPlaceId)
                    .setAdContainer(flSplashContainer)
                    .build();
            adRequest.loadSplashAd(new SplashAdExtListener() {
                @Override
                public void onAdError(com.welbeno.common.sdk.client.AdError error) {
                    isHasResult = false;
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail",openAdvBean,5);
                    LogUtil.e("onAdError enter , " + error.toString());
                    // Does not retry once the screen is finishing. The retry is posted to the UI
                    // thread because setOpenAdv removes views from the container.
                    if(context == null || context.isFinishing()) return;
                    runOnUiThread(() -> {
                        setOpenAdv(openAdvBean, loadCount + 1);
                    });
                }

                @Override
                public void onAdDismissed() {
                    isHasResult = true;
                    LogUtil.e("onAdDismissed enter");
                    // With appCount at 0, only canJump is armed, so the next onResume does the
                    // navigation; otherwise next() applies the usual gate.
                    if (App.getInstance().getAppCallBack().appCount == 0) {
                        TTOpenAdvActivity.this.canJump = true;
                    } else {
                        TTOpenAdvActivity.this.next();
                    }
                }

                @Override
                public void onAdSkip() {
                    // Skip leaves directly, without the canJump gate.
                    gotoMainActivity();
                }

                @Override
                public void onAdTick(long l) {

                }

                @Override
                public void onAdLoaded(AdController adController) {
                    // Load and exposure only mark a result; statistics are sent in onAdShow.
                    isHasResult = true;
                }

                @Override
                public void onAdClicked() {
                    isHasResult = true;
                    mForceGoMain = true;
                    LogUtil.e("onADClicked");
                    //成功点击广告投放请求的统计
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", openAdvBean, 5);
                    if (openAdvBean != null) {
                        //自定义sdk广告的统计
                        UMengHelper.getInstance().onEventOpenAdvClick(openAdvBean.position, openAdvBean.sdkType, openAdvBean.sourceurl, openAdvBean.image_url);
                        openAdvBean.umengComicId = comicId;
                        UMengHelper.getInstance().onEventAdvClick(context, openAdvBean, flSplashContainer);
                    }
                }

                @Override
                public void onAdShow() {
                    isHasResult = true;
                    LogUtil.e("onADExposure");
                    //成功展示广告投放请求的统计
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", openAdvBean, 5);
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_success", openAdvBean, 5);
                    if (openAdvBean != null) {
                        //自定义sdk广告的统计
                        UMengHelper.getInstance().onEventOpenAdvPv(openAdvBean.position, openAdvBean.sdkType, openAdvBean.sourceurl, openAdvBean.image_url);
                        openAdvBean.umengComicId = comicId;
                        UMengHelper.getInstance().onEventAdvView(context, openAdvBean);
                    }
                }

                @Override
                public void onAdExposure() {
                    isHasResult = true;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // An exception while building or starting the request counts as a failed attempt.
            setOpenAdv(openAdvBean, loadCount + 1);
        }
    }

    /**
     * 加载快手 开屏广告
     * @param openAdvBean 广告model
     * @param loadCount 已重试的次数，达到 3 次后进入主页面
     */
    private void setKsOpenAdv(OpenAdvBean openAdvBean, int loadCount) {
        try {
            // The placement id must parse as a long. A NumberFormatException lands in the outer
            // catch, which retries with the next request.
            KsScene scene = new KsScene.Builder(Long.parseLong(openAdvBean.advertiseSdkPlaceId)).build();
            // Errors from this load retry through onError; a loaded ad is shown as a fragment.
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int i, String s) {
                    LogUtil.e(s);
                    isHasResult=false;
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail",openAdvBean,5);
                    // A load error moves on to the next attempt.
                    setOpenAdv(openAdvBean, loadCount + 1);
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                    try {
                        Fragment fragment = ad.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                            // Set on click and read by the 5-second timer armed in onAdShowStart.
                            boolean isClick ;
                            @Override
                            public void onAdClicked() {
                                isHasResult = true;
                                isClick = true;
                                mForceGoMain = true;
                                LogUtil.e("onADClicked");
                                //成功点击广告投放请求的统计
                                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click",openAdvBean,5);
                                if (openAdvBean != null) {
                                    //自定义sdk广告的统计
                                    UMengHelper.getInstance().onEventOpenAdvClick(openAdvBean.position,openAdvBean.sdkType,openAdvBean.sourceurl, openAdvBean.image_url);
                                    openAdvBean.umengComicId = comicId;
                                    UMengHelper.getInstance().onEventAdvClick(context, openAdvBean,flSplashContainer);
                                }
                            }

                            @Override
                            public void onAdShowError(int code, String extra) {
                                LogUtil.e(extra);
                                isHasResult=false;
                                UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail",openAdvBean,5);
                                // A display failure after a successful load is also retried as a
                                // new attempt.
                                setOpenAdv(openAdvBean, loadCount + 1);
                            }

                            @Override
                            public void onAdShowEnd() {
                                isHasResult = true;
                                LogUtil.e("onAdDismissed enter");
                                // Same appCount rule as in the AdRequest loader: either only arm
                                // canJump for onResume, or go through next().
                                if (App.getInstance().getAppCallBack().appCount == 0) {
                                    TTOpenAdvActivity.this.canJump = true;
                                } else {
                                    TTOpenAdvActivity.this.next();
                                }
                            }

                            @Override
                            public void onAdShowStart() {
                                isHasResult = true;
                                LogUtil.e("onADExposure");
                                //成功展示广告投放请求的统计
                                UMengHelper.getInstance().onEventSDKAd("sdk_ad_view",openAdvBean,5);
                                UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_success",openAdvBean,5);
                                if (openAdvBean != null) {
                                    UMengHelper.getInstance().onEventOpenAdvPv(openAdvBean.position,openAdvBean.sdkType,openAdvBean.sourceurl, openAdvBean.image_url);
                                    openAdvBean.umengComicId = comicId;
                                    UMengHelper.getInstance().onEventAdvView(context, openAdvBean);
                                }

                                //未点击时5秒后进入主页面
                                RxTimerUtil.getInstance().timer(5000, millisecond -> {
                                    // A second, independent timer started at display: 5 s later it
                                    // leaves unless the ad was clicked or the screen is already
                                    // finishing.
                                    if(context == null || context.isFinishing()) return;
                                    if(isClick) return;
                                    gotoMainActivity();
                                });
                            }

                            @Override
                            public void onSkippedAd() {
                                // Skip leaves directly.
                                gotoMainActivity();
                            }
                        });
                        // Puts the ad fragment into the splash container; commitAllowingStateLoss
                        // lets the commit go through even after the activity's state has been
                        // saved.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_splash_container, fragment).commitAllowingStateLoss();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // A failure while building or showing the fragment leaves instead of
                        // retrying.
                        gotoMainActivity();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            setOpenAdv(openAdvBean, loadCount + 1);
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState){

    }
    //防止用户返回键退出该界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back and Home so the keys cannot close the splash; only callbacks and timers
        // leave it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as not in front, so a next() while paused only re-arms the gate.
        canJump = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets DialogManager react to this activity being destroyed.
        DialogManager.activityDestroy();
    }

    @Override
    protected void onResume() {
        // After an ad click, returning leaves at once. gotoMainActivity calls finish(), so the
        // next() below then returns early on its isFinishing check.
        if (mForceGoMain) {
            gotoMainActivity();
        }
        if (canJump) {
            next();
        }
        // Set after the check, so the first resume only arms the gate and the SDK callbacks decide
        // when to leave.
        canJump = true;
        super.onResume();
    }

    /**
     * Leaves when canJump is already true; otherwise it arms the flag so the next onResume
     * completes the jump.
     */
    private void next() {
        if (canJump) {
            gotoMainActivity();
        } else {
            canJump = true;
        }
    }

    private void gotoMainActivity() {
        // Later calls from timers or callbacks do nothing once the first call has finished the
        // activity.
        if(context == null || context.isFinishing()) return;
        //直接进入到主页面并关闭启动页
        if (isFromCover){
            // Opens the main screen only when the app callback reports that none exists; otherwise
            // finishing alone shows the screen below.
            if(!App.getInstance().getAppCallBack().isHasMain()) {
                String sharecode = "";
                // The share code comes from the ClipBean that Utils.getClipComicId returns, and
                // stays empty when there is none or its shareCode is empty.
                ClipBean clipBean = Utils.getClipComicId(context);
                if (TextUtils.isEmpty(sharecode)) {
                    if (clipBean != null && !TextUtils.isEmpty(clipBean.shareCode)) {
                        sharecode = clipBean.shareCode;
                    }
                }
                LogUtil.e("sharecode:" + sharecode);
                // Navigates by the route that Utils.getMainActivityString returns, passing the
                // share code as the "sharecode" extra.
                ARouter.getInstance().build(Utils.getMainActivityString())
                        .withString("sharecode", sharecode)
                        .navigation();
            }
        }
        // Finishes in every case, including when isFromCover is false, then applies the fade
        // transition.
        finish();
        overridePendingTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out);
    }
}
