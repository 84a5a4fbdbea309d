/*
 * Renders ad objects from several ad SDKs into a caller-supplied ViewGroup and reports their
 * clicks, exposures and failures to the analytics helper. The addView and addViewRead entry points
 * dispatch on the runtime type of adInfo. Express ads render asynchronously and insert their view
 * in onRenderSuccess; TTNativeAd items are inflated into a layout picked by image mode;
 * NativeUnifiedADData, NativeAdData and KsFeedAd each have their own binding path. The container's
 * tag is shared state: the native binders store the ad being shown there so the same ad is not
 * added twice, and the isOver flag decides whether an already tagged container may be replaced.
 * Each renderer clears the container, adds the ad and then calls addCloaseView, and destroy
 * releases a mixed list of ad objects.
 */
package com.raldazo.icartoon.helper.adsdk.toutiao;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.log.util.LogUtil;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welbeno.common.sdk.client.AdError;
import com.welbeno.common.sdk.client.NativeAdData;
import com.welbeno.common.sdk.client.NativeAdListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.preview.ImageUpdateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告渲染类
 */
public class AddViewUtils {

    /**
     * Short overload that forwards with isActivation false; only the small-image path of the full
     * overload receives that flag.
     */
    public static void addView(Context context, Object adInfo, ViewGroup mAdverLayout, boolean cover, boolean filter, SdkTypeBean sdkTypeBean) {
        addView(context, adInfo, mAdverLayout, cover, filter, sdkTypeBean, false);
    }

    /**
     * 广告渲染
     * @param mAdverLayout  广告渲染区域
     * @param cover 是否总是覆盖
     * @param sdkTypeBean 广告来源
     */
    public static void addView(Context context, Object adInfo, ViewGroup mAdverLayout, boolean cover, boolean filter, SdkTypeBean sdkTypeBean, boolean isActivation) {
        // Dispatches on the concrete SDK type of adInfo; an object of any other type, or null,
        // matches no branch and leaves the container untouched. For express ads the listener must
        // be bound before render() because the view only reaches the container through
        // onRenderSuccess.
        if (adInfo instanceof TTNativeExpressAd) {
            try {
                TTNativeExpressAd ttnativeExpressAd = (TTNativeExpressAd) adInfo;
                // 30 * 1000 gives 30000 ms, so the slide interval is 30 seconds.
                ttnativeExpressAd.setSlideIntervalTime(30 * 1000); // 设置刷新时间
                // bindAdListener casts context to Activity for the dislike callback, so a
                // non-Activity context throws here; the catch below swallows it and render() is
                // then never reached, leaving the container unchanged.
                bindAdListener(context, ttnativeExpressAd, mAdverLayout, sdkTypeBean);
                ttnativeExpressAd.render(); // 调用render开始渲染广告
            } catch (Throwable throwable) {
            }
        } else if (adInfo instanceof TTNativeAd) {
            TTNativeAd item = (TTNativeAd) adInfo;
            // Both focus flags are cleared on the container before any child is added, so the
            // container itself does not take keyboard or touch-mode focus.
            mAdverLayout.setFocusable(false);
            mAdverLayout.setFocusableInTouchMode(false);
            // Image mode and interaction type are only logged here; the branches below read the
            // image mode again to choose a layout.
            LogUtil.e(item.getImageMode());// 获取广告的样式
            LogUtil.e(item.getInteractionType()); // 广告互动类型
            // Any image mode other than 2, 4 or 5 falls through to the big-image layout; for
            // example a mode of 3 reaches addBigImage.
            if (item.getImageMode() == 2) { // 小图
                // cover becomes the binder's isOver flag, and this is the only branch that passes
                // isActivation on.
                addSmallImage(item, context, mAdverLayout, cover, sdkTypeBean, isActivation);
            } else if (item.getImageMode() == 4) { // 三张图
                addGroupImage(item, context, mAdverLayout, cover, sdkTypeBean);
            } else if (item.getImageMode() == 5) { // 视频
                addVideoImage(item, context, mAdverLayout, cover, sdkTypeBean);
            } else { // 大图
                addBigImage(item, context, mAdverLayout, cover, sdkTypeBean);
            }
        } else if (adInfo instanceof NativeUnifiedADData) {
            // This branch ignores cover: addGdtRenderView only skips when the container already
            // holds this exact ad object, so a different ad always replaces the current one.
            addGdtRenderView(context, (NativeUnifiedADData) adInfo, mAdverLayout, sdkTypeBean);
        } else if (adInfo instanceof NativeAdData) {
            // NativeAdData always goes through the reading layout with isOver forced to true,
            // whatever cover the caller passed.
            addJhViewRead((NativeAdData) adInfo, context, mAdverLayout, true, sdkTypeBean);
        } else if (adInfo instanceof KsFeedAd) {
            KsFeedAd ksFeedAd = (KsFeedAd) adInfo;
            // The listener is set before getFeedView so that exposure and click callbacks are
            // reported for the view inserted below. A click logs two events: the generic SDK click
            // and a click tied to the container.
            ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onDislikeClicked() {
                }

                @Override
                public void onAdClicked() {
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                    UMengHelper.getInstance().onEventAdvClick(context, sdkTypeBean, mAdverLayout);
                }

                @Override
                public void onAdShow() {
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", sdkTypeBean);
                    UMengHelper.getInstance().onEventAdvView(context, sdkTypeBean);
                }
            });
            // The feed view comes from the SDK, which may hand back a view that is already
            // attached somewhere.
            View adView = ksFeedAd.getFeedView(context);
            // A view that already has a parent would make addView throw IllegalStateException, so
            // in that case, or when it is null, the container keeps its old content.
            if (adView != null && adView.getParent() == null) {
                // Clearing first drops the previous ad together with its close button, so the new
                // close button added next is the only one.
                mAdverLayout.removeAllViews();
                mAdverLayout.addView(adView);
                addCloaseView(context, mAdverLayout);
                adView.setFocusable(false);
                mAdverLayout.setFocusable(false);
                // The empty string is a non-null tag that equals no ad object, so a later
                // TTNativeAd or NativeAdData bind with isOver false returns early, while one with
                // isOver true replaces this feed view.
                mAdverLayout.setTag("");
            }
        }
    }

    /**
     * 广告渲染阅读赚钱
     * @param mAdverLayout  广告渲染区域
     * @param sdkTypeBean 广告来源
     */
    public static void addViewRead(Context context, Object adInfo, ViewGroup mAdverLayout,  SdkTypeBean sdkTypeBean) {
         // Reading-screen variant of addView. TTNativeAd ignores image mode and always uses the
         // tall reading layout, both native types are bound with isOver true, and
         // NativeUnifiedADData is routed back through the general addView.
         if (adInfo instanceof TTNativeExpressAd) {
            try {
                TTNativeExpressAd ttnativeExpressAd = (TTNativeExpressAd) adInfo;
                ttnativeExpressAd.setSlideIntervalTime(30 * 1000); // 设置刷新时间
                bindAdListener(context, ttnativeExpressAd, mAdverLayout, sdkTypeBean);
                ttnativeExpressAd.render(); // 调用render开始渲染广告
            } catch (Throwable throwable) {
            }
        } else if (adInfo instanceof TTNativeAd) {
             // Passing true as isOver means an ad already in the container is replaced unless it
             // is this same ad.
             addBigImageRead((TTNativeAd) adInfo, context, mAdverLayout, true, sdkTypeBean);
         } else if (adInfo instanceof NativeAdData) {
             addJhViewRead((NativeAdData) adInfo, context, mAdverLayout, true, sdkTypeBean);
         } else if (adInfo instanceof NativeUnifiedADData) {
             // Re-enters the general addView, where the NativeUnifiedADData branch reaches
             // addGdtRenderView; cover and filter are false but that branch does not read them.
             addView(context, adInfo, mAdverLayout, false, false,sdkTypeBean,false);
         } else if (adInfo instanceof KsFeedAd) {
            // Same KsFeedAd handling as in addView: listener first, then insert the view only if
            // it has no parent, then mark the container with an empty-string tag.
            KsFeedAd ksFeedAd = (KsFeedAd) adInfo;
            ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onDislikeClicked() {
                }

                @Override
                public void onAdClicked() {
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                    UMengHelper.getInstance().onEventAdvClick(context, sdkTypeBean, mAdverLayout);
                }

                @Override
                public void onAdShow() {
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", sdkTypeBean);
                    UMengHelper.getInstance().onEventAdvView(context, sdkTypeBean);
                }
            });
            View adView = ksFeedAd.getFeedView(context);
            if (adView != null && adView.getParent() == null) {
                mAdverLayout.removeAllViews();
                mAdverLayout.addView(adView);
                addCloaseView(context, mAdverLayout);
                adView.setFocusable(false);
                mAdverLayout.setFocusable(false);
                mAdverLayout.setTag("");
            }
        }
    }

    /**
     * 广告渲染
     * @param mAdverLayout  广告渲染区域
     * @param sdkTypeBean 广告来源
     */
    public static void addView(Context context, Object adInfo, ViewGroup mAdverLayout,SdkTypeBean sdkTypeBean) {
        // Forwards with isActivation false.
        addView(context, adInfo, mAdverLayout, sdkTypeBean, false);
    }

    /**
     * 广告渲染
     * @param mAdverLayout  广告渲染区域
     * @param sdkTypeBean 广告来源
     */
    public static void addView(Context context, Object adInfo, ViewGroup mAdverLayout,SdkTypeBean sdkTypeBean,boolean isActivation) {
        // Fixes cover and filter to false, so TTNativeAd binders refuse to replace a container
        // that already carries any tag.
        addView(context, adInfo, mAdverLayout, false, false,sdkTypeBean, isActivation);
    }

    /**
     * 叉号按钮
     */
    public static void addCloaseView(Context mContext, ViewGroup adverLaout) {
        // Adds a "关闭" label to the top-right corner of the container. Its click does not remove
        // the ad: it opens either the store card screen or the login screen. Any exception while
        // building or adding it is caught, and the ad stays in place without the button.
        try {
            // When the channel string read here matches the literal below, no button is added at
            // all.
            String mechanism = Utils.getUmengChannel(mContext);
            if("vivo".equals(mechanism)){
                return;
            }
            // A new TextView is made on every call, so calling this twice on a container that was
            // not cleared stacks two buttons; every renderer in this class clears the container
            // first.
            TextView textView = new TextView(mContext);
            textView.setText("关闭");
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.black_radius_ad);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null user, or a user whose type equals "device" ignoring case, goes to
                    // login with request code 101; any other user opens the store card screen with
                    // arguments 1 and 0, which requires mContext to be an Activity for the cast.
                    UserBean userBean = App.getInstance().getUserBean();
                    if(userBean!=null&&!"device".equalsIgnoreCase(userBean.type))
                        Utils.startStoreCardActivity((Activity) mContext, 1,0);
                    else {
                        LoginAccountUpActivity.startActivity(view, mContext, 101);
                    }
                }
            });
            // Size is 50 × 26 dp with 10 dp top and right margins; gravity and margins in
            // FrameLayout.LayoutParams take effect when the container is a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(PhoneHelper.getInstance().dp2Px(50), PhoneHelper.getInstance().dp2Px(26));
            params.gravity = Gravity.RIGHT;
            params.rightMargin = PhoneHelper.getInstance().dp2Px(10);
            params.topMargin = PhoneHelper.getInstance().dp2Px(10);
            // Added after the ad content, so it is drawn above the ad.
            adverLaout.addView(textView, params);
        } catch (Throwable throwable) {
            // Only prints the stack trace; no error reaches the caller.
            throwable.printStackTrace();
        }
    }

    /**
     * 添加小图广告
     * @param sdkTypeBean 广告来源
     */
    public static void addSmallImage(TTNativeAd ad, Context context, ViewGroup adverLayout, boolean isOver, SdkTypeBean sdkTypeBean, boolean isActivation){
        Object tag = adverLayout.getTag();
        // Tag guard shared by the native binders. With isOver false, any existing tag blocks the
        // bind. With isOver true, only the same ad object blocks it. Example: the container holds
        // ad A; binding B with isOver false returns, binding B with isOver true replaces A, and
        // binding A again returns at the next check.
        if (!isOver && null != tag) {
            return;
        }
        if (tag == ad) {  // 不要重复添加
            return;
        }
        // The tag is set before inflation and before any SDK call, so a repeated call with the
        // same ad stops at the duplicate check even if this bind later fails.
        adverLayout.setTag(ad);
        // Inflating with a null root discards the layout's root LayoutParams, so the container's
        // default params apply when it is added.
        View mContentView = LayoutInflater.from(context).inflate(R.layout.adv_tt_1, null);
        SimpleDraweeView iv_listitem_image = (SimpleDraweeView) mContentView.findViewById(R.id.iv_listitem_image);
        SimpleDraweeView iv_listitem_icon = (SimpleDraweeView) mContentView.findViewById(R.id.iv_listitem_icon);
        TextView tv_listitem_ad_title = (TextView) mContentView.findViewById(R.id.tv_listitem_ad_title);
        TextView tv_listitem_ad_desc = (TextView) mContentView.findViewById(R.id.tv_listitem_ad_desc);

        // 获取广告LOGO
        final TTImage icon = ad.getIcon();
        // The icon is loaded only when the SDK marks it valid; otherwise the view keeps whatever
        // the layout defines.
        if (icon != null && icon.isValid()) {
            Utils.setDraweeImage(iv_listitem_icon, icon.getImageUrl());
        }

        // 获取广告图片
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            // Only the first image is used, requested at 200 × 200 dp; a null or empty list leaves
            // the image view unloaded while the title and description still show.
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                Utils.setDraweeImage(iv_listitem_image, image.getImageUrl(), PhoneHelper.getInstance().dp2Px(200),PhoneHelper.getInstance().dp2Px(200));
            }
        }

        tv_listitem_ad_title.setText(ad.getTitle()); // 标题
        tv_listitem_ad_desc.setText(ad.getDescription()); // 描述

        // Removing after inflating and filling means the old ad and its close button disappear
        // only once the new content is ready.
        adverLayout.removeAllViews();
        adverLayout.addView(mContentView);
        // The close button comes after the content so it overlays it.
        addCloaseView(context, adverLayout);

        // 可以被点击的view
        List<View> clickViewList = new ArrayList<>();
        // The whole content view is registered both as the click area and as the creative area.
        clickViewList.add(mContentView);

        // 触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mContentView);
        // adverLayout is registered as the ad container, so the SDK tracks exposure on the
        // container rather than on the inflated child alone.
        ad.registerViewForInteraction(adverLayout, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // The generic click event is logged even when the callback's ad is null; the click
                // tied to the view and the log line need a non-null ad.
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                if (ad != null) {
                        UMengHelper.getInstance().onEventAdvClick(context, sdkTypeBean, view);
                        LogUtil.e( "广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // Creative clicks log only the generic SDK click, not the view-based click event.
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                if (ad != null) {
                    LogUtil.e( "广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // Exposure follows the same split: the generic view event always, the detailed
                // view event only for a non-null ad.
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", sdkTypeBean);
                if (ad != null) {
                        UMengHelper.getInstance().onEventAdvView(context, sdkTypeBean);
                        LogUtil.e( "广告" + ad.getTitle() + "展示" + ad.getImageMode());
                }
            }
        });
        // Per the comment below, interaction type 4 marks download ads; only those, and only with
        // an Activity context, get an Activity for the download flow, and other contexts skip this
        // step silently.
        int interactionType = ad.getInteractionType();

        // 下载类广告
        if(interactionType == 4 && context instanceof Activity){
            ad.setActivityForDownloadApp((Activity) context);
        }
    }

    /**
     * 添加大图广告
     * @param sdkTypeBean 广告来源
     */
    public static void addBigImage(TTNativeAd ad, Context context, ViewGroup adverLayout, boolean isOver, SdkTypeBean sdkTypeBean){
        // Same tag guard and bind order as addSmallImage; only the layout and the image sizing
        // differ.
        Object tag = adverLayout.getTag();
        if (!isOver && null != tag) {
            return;
        }
        if (tag == ad) {  // 不要重复添加
            return;
        }
        adverLayout.setTag(ad);
        // Uses adv_tt_2, whose main image is an ImageUpdateView that can resize itself.
        View mContentView = LayoutInflater.from(context).inflate(R.layout.adv_tt_2, null);
        final ImageUpdateView iv_listitem_image = mContentView.findViewById(R.id.iv_listitem_image);
        SimpleDraweeView iv_listitem_icon = (SimpleDraweeView) mContentView.findViewById(R.id.iv_listitem_icon);
        TextView tv_listitem_ad_title = (TextView) mContentView.findViewById(R.id.tv_listitem_ad_title);
        TextView tv_listitem_ad_desc = (TextView) mContentView.findViewById(R.id.tv_listitem_ad_desc);

        // 获取广告LOGO
        final TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            Utils.setDraweeImage(iv_listitem_icon, icon.getImageUrl());
        }

        // 获取广告图片
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                // Requests the image at screen width by 200 dp; when Utils reports the loaded size
                // through the callback, the same width and height are passed to
                // ImageUpdateView.update.
                Utils.setDraweeImage(iv_listitem_image, image.getImageUrl(),
                        AutoLayoutConifg.getInstance().getScreenWidth(),
                        PhoneHelper.getInstance().dp2Px(200),
                        new Utils.OnUpdateImageView() {
                            @Override
                            public void update(int width, int height, boolean isCircle) {
                                iv_listitem_image.update(width, height);
                            }
                        });
            }
        }

        tv_listitem_ad_title.setText(ad.getTitle()); // 标题
        tv_listitem_ad_desc.setText(ad.getDescription()); // 描述
        // The previous content and close button are dropped here, after the new content has been
        // filled.
        adverLayout.removeAllViews();
        adverLayout.addView(mContentView);
        addCloaseView(context, adverLayout);

        // 可以被点击的view
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mContentView);

        // 触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mContentView);
        // Same listener layout as addSmallImage: generic event always, detailed event only for a
        // non-null ad.
        ad.registerViewForInteraction(adverLayout, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                if (ad != null) {
                    UMengHelper.getInstance().onEventAdvClick(context, sdkTypeBean, view);
                    LogUtil.e( "广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                if (ad != null) {
                    LogUtil.e( "广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", sdkTypeBean);
                if (ad != null) {
                    UMengHelper.getInstance().onEventAdvView(context, sdkTypeBean);
                    LogUtil.e( "广告" + ad.getTitle() + "展示");
                }
            }
        });

        // Download ads (type 4) get the Activity only when the context is one.
        int interactionType = ad.getInteractionType();

        // 下载类广告
        if(interactionType == 4 && context instanceof Activity){
            ad.setActivityForDownloadApp((Activity) context);
        }
    }

    /**
     * 阅读赚钱 添加大图广告
     * @param sdkTypeBean 广告来源
     */
    public static void addBigImageRead(TTNativeAd ad, Context context, ViewGroup adverLayout, boolean isOver, SdkTypeBean sdkTypeBean){
        // Reading-screen big image: same guard and bind order as addBigImage, with the
        // adv_tt_2_read layout, a 400 dp height request, and an extra argument of 30 on each
        // onEventSDKAd call.
        Object tag = adverLayout.getTag();
        if (!isOver && null != tag) {
            return;
        }
        if (tag == ad) {  // 不要重复添加
            return;
        }
        adverLayout.setTag(ad);
        // The reading layout is inflated with a null root, so its root LayoutParams are dropped as
        // in the other binders.
        View mContentView = LayoutInflater.from(context).inflate(R.layout.adv_tt_2_read, null);
        final ImageUpdateView iv_listitem_image = mContentView.findViewById(R.id.iv_listitem_image);
        SimpleDraweeView iv_listitem_icon = (SimpleDraweeView) mContentView.findViewById(R.id.iv_listitem_icon);
        TextView tv_listitem_ad_title = (TextView) mContentView.findViewById(R.id.tv_listitem_ad_title);
        TextView tv_listitem_ad_desc = (TextView) mContentView.findViewById(R.id.tv_listitem_ad_desc);

        // 获取广告LOGO
        final TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            Utils.setDraweeImage(iv_listitem_icon, icon.getImageUrl());
        }

        // 获取广告图片
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                // Requests screen width by 400 dp, twice the 200 dp of addBigImage; the callback
                // forwards the reported size to ImageUpdateView.update.
                Utils.setDraweeImage(iv_listitem_image, image.getImageUrl(),
                        AutoLayoutConifg.getInstance().getScreenWidth(),
                        PhoneHelper.getInstance().dp2Px(400),
                        new Utils.OnUpdateImageView() {
                            @Override
                            public void update(int width, int height, boolean isCircle) {
                                iv_listitem_image.update(width, height);
                            }
                        });
            }
        }

        tv_listitem_ad_title.setText(ad.getTitle()); // 标题
        tv_listitem_ad_desc.setText(ad.getDescription()); // 描述
        adverLayout.removeAllViews();
        adverLayout.addView(mContentView);
        addCloaseView(context, adverLayout);

        // 可以被点击的view
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mContentView);

        // 触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mContentView);
        ad.registerViewForInteraction(adverLayout, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // Unlike the other binders, each SDK event here passes 30 as a third argument; the
                // detailed click and view events stay the same.
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean, 30);
                if (ad != null) {
                    UMengHelper.getInstance().onEventAdvClick(context, sdkTypeBean, view);
                    LogUtil.e("广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean, 30);
                if (ad != null) {
                    LogUtil.e("广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", sdkTypeBean, 30);
                if (ad != null) {
                    UMengHelper.getInstance().onEventAdvView(context, sdkTypeBean);
                    LogUtil.e("广告" + ad.getTitle() + "展示");
                }
            }
        });

        int interactionType = ad.getInteractionType();
        // 下载类广告
        if(interactionType == 4 && context instanceof Activity){
            ad.setActivityForDownloadApp((Activity) context);
        }
    }

    /**
     * Binds a NativeAdData into the adv_jh_read layout. Unlike the TTNativeAd binders, the filled
     * layout is handed to bindView and the view it returns is what goes into the container. It
     * keeps the same tag guard, and both addView and addViewRead call it with isOver true.
     */
    public static void addJhViewRead(NativeAdData adInfo, Context context, ViewGroup adverLayout, boolean isOver, SdkTypeBean sdkTypeBean){
        Object tag = adverLayout.getTag();
        if (!isOver && null != tag) {
            return;
        }
        if (tag == adInfo) {  // 不要重复添加
            return;
        }
        adverLayout.setTag(adInfo);
        // Inflated with a null root; the SDK receives this view as the content to bind.
        View mContentView = LayoutInflater.from(context).inflate(R.layout.adv_jh_read, null);
        final ImageUpdateView iv_listitem_image = mContentView.findViewById(R.id.iv_listitem_image);
        SimpleDraweeView iv_listitem_icon = (SimpleDraweeView) mContentView.findViewById(R.id.iv_listitem_icon);
        TextView tv_listitem_ad_title = (TextView) mContentView.findViewById(R.id.tv_listitem_ad_title);
        TextView tv_listitem_ad_desc = (TextView) mContentView.findViewById(R.id.tv_listitem_ad_desc);
        // Icon and main image URLs are taken as given, with no validity check like the TTImage
        // paths have; the main image requests screen width by 400 dp.
        Utils.setDraweeImage(iv_listitem_icon, adInfo.getIconUrl());
        Utils.setDraweeImage(iv_listitem_image, adInfo.getImageUrl(),
                AutoLayoutConifg.getInstance().getScreenWidth(),
                PhoneHelper.getInstance().dp2Px(400),
                new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean isCircle) {
                        iv_listitem_image.update(width, height);
                    }
                });
        tv_listitem_ad_title.setText(adInfo.getTitle());
        tv_listitem_ad_desc.setText(adInfo.getDesc());
        // The container is cleared before bindView runs, so the old ad is gone even while the new
        // one is still being bound.
        adverLayout.removeAllViews();
        // The root is listed together with the title, description and image, so each of them is
        // registered as clickable in its own right.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mContentView); //设置点击区域
        clickViewList.add(tv_listitem_ad_title);
        clickViewList.add(tv_listitem_ad_desc);
        clickViewList.add(iv_listitem_image);
        // These 0 × 0 params are passed to bindView as given.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
        // attach runs only for an Activity context; with any other context the ad is bound without
        // it.
        if(context instanceof Activity)
            adInfo.attach((Activity) context);
        // bindView returns the view to insert, and its listener reports clicks against
        // mContentView and exposures through the same two events the other binders use.
        View adView = adInfo.bindView(mContentView, null, params, clickViewList, new NativeAdListener() {
            @Override
            public void onADClicked() {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                UMengHelper.getInstance().onEventAdvClick(context, sdkTypeBean, mContentView);
            }

            @Override
            public void onAdError(AdError error) {
                // An ad error is logged as a request failure, the same event name used for express
                // render failures.
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", sdkTypeBean);
            }

            @Override
            public void onADExposed() {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", sdkTypeBean);
                UMengHelper.getInstance().onEventAdvView(context, sdkTypeBean);
            }
        });

        // The returned view may already have a parent; detaching it first keeps addView from
        // throwing IllegalStateException.
        if(adView.getParent()!=null){
            ((ViewGroup)adView.getParent()).removeView(adView);
        }
        // The SDK's returned view is inserted, then the close button is added above it.
        adverLayout.addView(adView);
        addCloaseView(context, adverLayout);
    }

    /**
     * 添加组图广告
     * @param sdkTypeBean 广告来源
     */
    public static void addGroupImage(TTNativeAd ad, Context context, ViewGroup adverLayout, boolean isOver, SdkTypeBean sdkTypeBean){
        // Three-image binder with the same tag guard and bind order as addSmallImage.
        Object tag = adverLayout.getTag();
        if (!isOver && null != tag) {
            return;
        }
        if (tag == ad) {  // 不要重复添加
            return;
        }
        adverLayout.setTag(ad);
        // adv_tt_3 has three image slots; each is requested at 100 × 100 dp.
        View mContentView = LayoutInflater.from(context).inflate(R.layout.adv_tt_3, null);
        SimpleDraweeView iv_listitem_image1 = (SimpleDraweeView) mContentView.findViewById(R.id.iv_listitem_image1);
        SimpleDraweeView iv_listitem_image2 = (SimpleDraweeView) mContentView.findViewById(R.id.iv_listitem_image2);
        SimpleDraweeView iv_listitem_image3 = (SimpleDraweeView) mContentView.findViewById(R.id.iv_listitem_image3);
        SimpleDraweeView iv_listitem_icon = (SimpleDraweeView) mContentView.findViewById(R.id.iv_listitem_icon);
        TextView tv_listitem_ad_title = (TextView) mContentView.findViewById(R.id.tv_listitem_ad_title);
        TextView tv_listitem_ad_desc = (TextView) mContentView.findViewById(R.id.tv_listitem_ad_desc);

        // 获取广告LOGO
        final TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            Utils.setDraweeImage(iv_listitem_icon, icon.getImageUrl());
        }

        // 获取广告图片
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            // Each image is checked for null and validity on its own, so one bad image leaves only
            // its own slot empty.
            TTImage image1 = ad.getImageList().get(0);
            TTImage image2 = ad.getImageList().get(1);
            TTImage image3 = ad.getImageList().get(2);
            if (image1 != null && image1.isValid()) {
                Utils.setDraweeImage(iv_listitem_image1, image1.getImageUrl(), PhoneHelper.getInstance().dp2Px(100), PhoneHelper.getInstance().dp2Px(100));
            }
            if (image2 != null && image2.isValid()) {
                Utils.setDraweeImage(iv_listitem_image2, image2.getImageUrl(), PhoneHelper.getInstance().dp2Px(100), PhoneHelper.getInstance().dp2Px(100));
            }
            if (image3 != null && image3.isValid()) {
                Utils.setDraweeImage(iv_listitem_image3, image3.getImageUrl(), PhoneHelper.getInstance().dp2Px(100), PhoneHelper.getInstance().dp2Px(100));
            }
        }

        tv_listitem_ad_title.setText(ad.getTitle()); // 标题
        tv_listitem_ad_desc.setText(ad.getDescription()); // 描述
        // The old content and close button are removed only after the three slots and the texts
        // are filled.
        adverLayout.removeAllViews();
        adverLayout.addView(mContentView);
        addCloaseView(context, adverLayout);

        // 可以被点击的view
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mContentView);

        // 触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mContentView);
        ad.registerViewForInteraction(adverLayout, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // Same listener layout as the other TTNativeAd binders.
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                if (ad != null) {
                    UMengHelper.getInstance().onEventAdvClick(context, sdkTypeBean, view);
                    LogUtil.e("广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                if (ad != null) {
                    LogUtil.e("广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", sdkTypeBean);
                if (ad != null) {
                    UMengHelper.getInstance().onEventAdvView(context, sdkTypeBean);
                    LogUtil.e("广告" + ad.getTitle() + "展示");
                }
            }
        });

        // Download ads (type 4) receive the Activity when the context is one.
        int interactionType = ad.getInteractionType();
        // 下载类广告
        if(interactionType == 4 && context instanceof Activity){
            ad.setActivityForDownloadApp((Activity) context);
        }
    }

    /**
     * 加载视频广告
     * @param sdkTypeBean 广告来源
     */
    public static void addVideoImage(TTNativeAd ad, Context context, ViewGroup adverLayout, boolean isOver, SdkTypeBean sdkTypeBean){
        // Video binder with the same tag guard; the video view itself comes from the SDK instead
        // of an image loader.
        Object tag = adverLayout.getTag();
        if (!isOver && null != tag) {
            return;
        }
        if (tag == ad) {  // 不要重复添加
            return;
        }
        adverLayout.setTag(ad);
        // adv_tt_4 provides fl_video as the frame that hosts the SDK's video view.
        View mContentView = LayoutInflater.from(context).inflate(R.layout.adv_tt_4, null);
        FrameLayout fl_video = (FrameLayout) mContentView.findViewById(R.id.fl_video);
        TextView tv_listitem_ad_title = (TextView) mContentView.findViewById(R.id.tv_listitem_ad_title);
        TextView tv_listitem_ad_desc = (TextView) mContentView.findViewById(R.id.tv_listitem_ad_desc);
        // 填充视频View
        View adView = ad.getAdView();
        // The video view is added only when it is non-null and has no parent; otherwise fl_video
        // is left as inflated while the title and description are still shown.
        if (adView != null && (adView.getParent()) == null) {
            fl_video.removeAllViews();
            fl_video.addView(adView);
        }
        // Title and description are filled whether or not the video view was inserted.
        tv_listitem_ad_title.setText(ad.getTitle()); // 标题
        tv_listitem_ad_desc.setText(ad.getDescription()); // 描述
        adverLayout.removeAllViews();
        adverLayout.addView(mContentView);
        addCloaseView(context, adverLayout);
        // 可以被点击的view
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mContentView);
        // 触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mContentView);
        // Registers the container with the whole content view as both click and creative area, as
        // in the image binders.
        ad.registerViewForInteraction(adverLayout, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                if (ad != null) {
                    UMengHelper.getInstance().onEventAdvClick(context, sdkTypeBean, view);
                    LogUtil.e("广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                if (ad != null) {
                    LogUtil.e("广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", sdkTypeBean);
                if (ad != null) {
                    UMengHelper.getInstance().onEventAdvView(context, sdkTypeBean);
                    LogUtil.e("广告" + ad.getTitle() + "展示");
                }
            }
        });

        // Download ads (type 4) receive the Activity when the context is one.
        int interactionType = ad.getInteractionType();
        // 下载类广告
        if(interactionType == 4 && context instanceof Activity){
            ad.setActivityForDownloadApp((Activity) context);
        }
    }

    /**
     * 销毁广告
     */
    public static void destroy(List nativeExpressADViewList) {
        // Releases every supported ad object in a list that may mix SDK types. Null or empty lists
        // do nothing. An exception from any element ends the loop there, so the later elements are
        // not released.
        try {
            // The empty check and the null check both lead to doing nothing.
            if (nativeExpressADViewList != null && !nativeExpressADViewList.isEmpty()) {
                // Each element is tested against all four types separately, and an element
                // matching none of them is skipped.
                for (Object object : nativeExpressADViewList) {
                    if(object instanceof NativeExpressADView){
                        NativeExpressADView nativeExpressADView = (NativeExpressADView) object;
                        // The express view is detached from its parent before destroy so the
                        // container no longer holds it.
                        if (nativeExpressADView.getParent() != null) {
                            ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
                        }
                        // destroy is called whether or not the view had a parent.
                        nativeExpressADView.destroy();
                    }
                    if(object instanceof NativeUnifiedADData){
                        NativeUnifiedADData nativeUnifiedADView = (NativeUnifiedADData) object;
                        nativeUnifiedADView.destroy();
                    }
                    if(object instanceof NativeAdData){
                        NativeAdData nativeUnifiedADView = (NativeAdData) object;
                        // NativeAdData is released with recycle, not destroy.
                        nativeUnifiedADView.recycle();
                    }
                    if(object instanceof TTNativeExpressAd){
                        TTNativeExpressAd nativeExpressADView = (TTNativeExpressAd) object;
                        // For TTNativeExpressAd the SDK's express view is looked up to clear its
                        // container.
                        View view = nativeExpressADView.getExpressAdView();
                        // This clears the whole parent, not just the ad view, so a close button
                        // added beside it is removed as well.
                        if(view!=null && view.getParent()!=null){
                            ((ViewGroup)view.getParent()).removeAllViews();
                        }
                        nativeExpressADView.destroy();
                    }

                }
            }
        } catch (Throwable throwable) {
            // Only prints; the caller cannot tell which objects were released.
            throwable.printStackTrace();
        }
    }

    /**
     * 广点通自渲染广告
     */
    public static void addGdtRenderView(Context activity, NativeUnifiedADData nativeUnifiedADData, ViewGroup adverLayout, SdkTypeBean sdkTypeBean) {
        // The only guard is identity: the same ad object returns at once, while a different one
        // always replaces what is shown, with no isOver check.
        if ((adverLayout.getTag()) == nativeUnifiedADData) {
            return;
        }
        // The tag is set before any view work, so a repeated call with this ad stops at the check
        // above.
        adverLayout.setTag(nativeUnifiedADData);
        // Inflated with a null root; the layout holds both the poster section and the three-image
        // section, which are toggled below.
        View mContentView = LayoutInflater.from(activity).inflate(R.layout.adv_gdt_render, null);
        adverLayout.removeAllViews();
        adverLayout.addView(mContentView);
        // The close button is added right after the empty layout and before it is filled; it still
        // sits above the content because it is added later.
        addCloaseView(activity, adverLayout);
        NativeAdContainer container = mContentView.findViewById(R.id.native_ad_container);
        View ad_info_container = mContentView.findViewById(R.id.ad_info_container);
        View native_3img_ad_container = mContentView.findViewById(R.id.native_3img_ad_container);
        View ll_poster = mContentView.findViewById(R.id.ll_poster);
        // Both the info container and the three-image container start hidden, so only the poster
        // section is visible until a pattern type changes that.
        ad_info_container.setVisibility(View.GONE);
        native_3img_ad_container.setVisibility(View.GONE);
        View content = mContentView.findViewById(R.id.ll_content);
        // Pattern types 1 and 4 fill the poster and its title; type 1 also loads the icon into
        // img_logo. Type 3 switches to the three-image section. Any other value keeps the poster
        // section visible with no image or text loaded.
        int style = nativeUnifiedADData.getAdPatternType();
        if (style == 1) {
            SimpleDraweeView img_logo = (SimpleDraweeView) mContentView.findViewById(R.id.img_logo);
            Utils.setDraweeImage(img_logo, nativeUnifiedADData.getIconUrl());

            // The poster is requested as a square at screen width; the callback passes the
            // reported size to ImageUpdateView.update.
            final ImageUpdateView img_poster = (ImageUpdateView) mContentView.findViewById(R.id.img_poster);
            Utils.setDraweeImage(img_poster, nativeUnifiedADData.getImgUrl(),
                    AutoLayoutConifg.getInstance().getScreenWidth(),
                    AutoLayoutConifg.getInstance().getScreenWidth(),
                    new Utils.OnUpdateImageView() {
                        @Override
                        public void update(int width, int height, boolean isCircle) {
                            img_poster.update(width, height);
                        }
                    }, true);

            TextView text_poster_title = (TextView) mContentView.findViewById(R.id.text_poster_title);
            TextView text_poster_logo = (TextView) mContentView.findViewById(R.id.text_poster_logo);
            // Title and description are joined with no separator; TextUtils.isEmpty is true here
            // only when both parts are empty strings, and then both the title and the logo label
            // are hidden.
            String title = nativeUnifiedADData.getTitle() + nativeUnifiedADData.getDesc();
            if (TextUtils.isEmpty(title)) {
                text_poster_title.setVisibility(View.GONE);
                text_poster_logo.setVisibility(View.GONE);
            } else {
                text_poster_title.setVisibility(View.VISIBLE);
                text_poster_logo.setVisibility(View.VISIBLE);
                text_poster_title.setText(title);
            }

        } else if (style == 3) {
            //三图广告
            native_3img_ad_container.setVisibility(View.VISIBLE);
            // Hiding the poster section leaves only the three-image section visible for this
            // pattern.
            ll_poster.setVisibility(View.GONE);
            SimpleDraweeView img_1 = (SimpleDraweeView) mContentView.findViewById(R.id.img_1);
            // The three slots take entries 0, 1 and 2 of the image list in order.
            Utils.setDraweeImage(img_1, nativeUnifiedADData.getImgList().get(0));
            SimpleDraweeView img_2 = (SimpleDraweeView) mContentView.findViewById(R.id.img_2);
            Utils.setDraweeImage(img_2, nativeUnifiedADData.getImgList().get(1));
            SimpleDraweeView img_3 = (SimpleDraweeView) mContentView.findViewById(R.id.img_3);
            Utils.setDraweeImage(img_3, nativeUnifiedADData.getImgList().get(2));
            TextView native_3img_title = (TextView) mContentView.findViewById(R.id.native_3img_title);
            native_3img_title.setText(nativeUnifiedADData.getTitle());
            TextView native_3img_desc = (TextView) mContentView.findViewById(R.id.native_3img_desc);
            native_3img_desc.setText(nativeUnifiedADData.getDesc());

        } else if (style == 4) {
            // Same poster handling as pattern 1, without the icon.
            final ImageUpdateView img_poster = (ImageUpdateView) mContentView.findViewById(R.id.img_poster);
            Utils.setDraweeImage(img_poster, nativeUnifiedADData.getImgUrl(),
                    AutoLayoutConifg.getInstance().getScreenWidth(),
                    AutoLayoutConifg.getInstance().getScreenWidth(),
                    new Utils.OnUpdateImageView() {
                        @Override
                        public void update(int width, int height, boolean isCircle) {
                            img_poster.update(width, height);
                        }
                    }, true);

            TextView text_poster_title = (TextView) mContentView.findViewById(R.id.text_poster_title);
            TextView text_poster_logo = (TextView) mContentView.findViewById(R.id.text_poster_logo);
            // Same joined-text rule as pattern 1: the title and logo label show only when the
            // joined text is non-empty.
            String title = nativeUnifiedADData.getTitle() + nativeUnifiedADData.getDesc();
            if (TextUtils.isEmpty(title)) {
                text_poster_title.setVisibility(View.GONE);
                text_poster_logo.setVisibility(View.GONE);
            } else {
                text_poster_title.setVisibility(View.VISIBLE);
                text_poster_logo.setVisibility(View.VISIBLE);
                text_poster_title.setText(title);
            }
        }
        // Only ll_content is registered as clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(content);
        // Binds the ad to the NativeAdContainer from the layout with null layout params; the event
        // listener is set right after.
        nativeUnifiedADData.bindAdToView(activity, container, null, clickableViews);
        // Events are reported per ad object, so each call attaches a new listener to this ad.
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", sdkTypeBean);
                // This binder is the only one that checks sdkTypeBean for null; the generic event
                // is logged in either case, but the detailed view and click events need a non-null
                // bean.
                if (null != sdkTypeBean) {
                    UMengHelper.getInstance().onEventAdvView(activity, sdkTypeBean);
                }
            }

            @Override
            public void onADClicked() {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                if (null != sdkTypeBean) {
                    UMengHelper.getInstance().onEventAdvClick(activity, sdkTypeBean, mContentView);
                }
            }

            @Override
            public void onADError(com.qq.e.comm.util.AdError error) {
                // An ad error is logged as a request failure.
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", sdkTypeBean);
            }

            @Override
            public void onADStatusChanged() {

            }
        });
    }



    /**
     * Wires the express ad callbacks that addView and addViewRead rely on. The container changes
     * only in onRenderSuccess, which replaces its content with the rendered view and a close
     * button. The dislike callback casts context to Activity, so a non-Activity context throws
     * before the download listener is reached. Only download ads (type 4) get the download
     * listener.
     */
    public static void bindAdListener(Context context, TTNativeExpressAd ad, ViewGroup mExpressContainer, SdkTypeBean sdkTypeBean) {
        // Click and show events log the generic SDK event always, and the detailed event only when
        // the SDK passes a non-null view.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", sdkTypeBean);
                LogUtil.e("onAdClicked");
                if (view != null) {
                    UMengHelper.getInstance().onEventAdvClick(context, sdkTypeBean, view);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", sdkTypeBean);
                LogUtil.e("onAdShow");
                if (view != null) {
                    UMengHelper.getInstance().onEventAdvView(context, sdkTypeBean);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure is logged as a request failure and leaves the container as it
                // was.
                UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", sdkTypeBean);
                LogUtil.e("onRenderFail" + msg + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.e("onRenderSuccess" + width + "   " +height);
                // The container's previous children are dropped only once a rendered view exists,
                // so a failed render keeps the old ad on screen.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
                // The close button goes in after the rendered view so it overlays it.
                addCloaseView(context, mExpressContainer);
            }
        });
        //dislike设置
        bindDislike((Activity) context, ad, mExpressContainer);
        // Every interaction type other than 4 returns here, without a download listener.
        if (ad.getInteractionType() != 4) {
            return;
        }
        // All download callbacks are empty, so the download progress of the ad is not reported
        // anywhere.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * 设置广告的不喜欢
     */
    private static void bindDislike(Activity activity, TTNativeExpressAd ad, ViewGroup mExpressContainer) {
        // The dislike callback is tied to the given Activity. Choosing a reason empties the whole
        // container, including the close button, while cancel and refuse leave it unchanged.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // The ad object itself is not destroyed here; only its views leave the container.
                mExpressContainer.removeAllViews();//用户选择不喜欢原因后，移除广告展示
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {
            }
        });
    }
}
