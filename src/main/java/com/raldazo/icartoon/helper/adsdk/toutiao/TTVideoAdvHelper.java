/*
 * Requests and shows rewarded and full-screen video ads, picking the ad network and placement id
 * for each attempt and handing control to the matching helper. setVideo chooses a placement
 * through AdvUpHelper based on sdkgroup_order_type and writes it into the OpenAdvBean. It then
 * dispatches on sdkType, and the TTAdNative branch runs setVideoCode. A load error there calls
 * setVideo again with retryCount + 1, so selection repeats until a load succeeds or retryCount
 * reaches 3. setVideoFull and setTTVideoFull form the same loop for full-screen video, and
 * completion is reported through OnTVAdvListener or an Intent on the default EventBus.
 */
package com.raldazo.icartoon.helper.adsdk.toutiao;

import android.content.Intent;
import android.text.TextUtils;

import com.log.util.LogUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GDTVideoAdvHelper;
import com.raldazo.icartoon.helper.adsdk.juhe.JuheVideoHelper;
import com.raldazo.icartoon.helper.adsdk.kuaishou.KSAdHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkGroup;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描    述：头条广告
 */
public class TTVideoAdvHelper {
    /**
     * Holds the last loaded rewarded ad so the load callback can attach listeners and show it;
     * each new successful load replaces it.
     */
    private TTRewardVideoAd mttRewardVideoAd;               //头条激励视频
    /**
     * Shared by the download listeners of both the rewarded and the full-screen ads on this
     * instance; it makes the downloading log appear once until onIdle resets it.
     */
    private boolean mHasShowDownloadActive;                 //头条广告

    /**
     * Returns a new instance on every call, so the fields above belong to one caller's chain of
     * requests.
     */
    public static TTVideoAdvHelper getInstance() {
        return new TTVideoAdvHelper();
    }

    /**
     * These overloads fill readType with 3 and leave the missing comic id or listener null before
     * delegating to the full setVideo.
     */
    public void setVideo(BaseActivity activity, OpenAdvBean typeBean, int retryCount) {
        setVideo(activity, typeBean, null, null, retryCount, 3);
    }

    public void setVideo(BaseActivity activity, OpenAdvBean typeBean, OnTVAdvListener onTVAdvListener, int retryCount) {
        setVideo(activity, typeBean, null, onTVAdvListener, retryCount, 3);
    }

    /**
     * umengComicId is both stored on the bean and passed on as comicID, which the show and click
     * callbacks later copy back onto the bean.
     */
    public void setVideo(BaseActivity activity, OpenAdvBean typeBean, String umengComicId, int retryCount) {
        typeBean.umengComicId = umengComicId;
        setVideo(activity, typeBean, umengComicId, null, retryCount, 3);
    }

    public void setVideo(BaseActivity activity, OpenAdvBean typeBean, String comicID, OnTVAdvListener onTVAdvListener, int retryCount, int readType) {
        // Retry guard: counts 0, 1 and 2 pass, so at most three attempts are made; at 3 the
        // progress dialog is closed if the activity is still alive and a failure toast is shown.
        if (retryCount >= 3) {
            if (activity != null && !activity.isFinishing())
                activity.cancelProgressDialog();
            PhoneHelper.getInstance().show("请求广告失败");
            return;
        }
        try {
            // Order type 1 or lower uses the stand-by placement for this readType, 2 picks a
            // random group entry, and 3 asks for the entry matching retryCount, so each retry can
            // move to a different network. A null lookup result leaves the bean's previous sdkType
            // and placement id in place.
            if (typeBean.sdkgroup_order_type <= 1) {
                SdkTypeBean sdkTypeBean = AdvUpHelper.getInstance().getReadVideoStandBy(typeBean, readType);
                if (sdkTypeBean != null) {
                    typeBean.sdkType = sdkTypeBean.sdkType;
                    typeBean.advertiseSdkPlaceId = sdkTypeBean.advertiseSdkPlaceId;
                }
            } else {
                // For order types above 1, a missing or empty sdkGroup skips selection entirely
                // and the bean's existing values are used.
                if (typeBean.sdkGroup != null && !typeBean.sdkGroup.isEmpty()) {
                    if (typeBean.sdkgroup_order_type == 2) {
                        SdkGroup sdkGroup = AdvUpHelper.getInstance().getRandomAdv(typeBean);
                        if (sdkGroup != null) {
                            typeBean.sdkType = sdkGroup.sdk_type;
                            typeBean.advertiseSdkPlaceId = sdkGroup.advertise_id;
                        }
                    } else if (typeBean.sdkgroup_order_type == 3) {
                        SdkGroup sdkGroup = AdvUpHelper.getInstance().getRetryAdv(typeBean, retryCount);
                        if (sdkGroup != null) {
                            typeBean.sdkType = sdkGroup.sdk_type;
                            typeBean.advertiseSdkPlaceId = sdkGroup.advertise_id;
                        }
                    }
                }
            }

            // Dispatch by network: 1, 2, 7 and 5 each have a handler and receive the same
            // retryCount and readType so they can continue the retry chain; any other sdkType
            // starts no request and leaves any open dialog as it is.
            if (typeBean.sdkType == 1) {//广点通
                GDTVideoAdvHelper.getInstance().setVideo(activity, typeBean, comicID, onTVAdvListener, retryCount, readType);
            } else if (typeBean.sdkType == 2) {//头条
                setVideoCode(activity, typeBean, comicID, onTVAdvListener, retryCount, readType);
            } else if (typeBean.sdkType == 7) {
                JuheVideoHelper.getInstance().setVideo(activity, typeBean, comicID, onTVAdvListener, retryCount, readType);
            } else if (typeBean.sdkType == 5) {
                KSAdHelper.startJiliRequest(activity, onTVAdvListener, typeBean, retryCount, readType);
            }
        } catch (Throwable e) {
            // Any Throwable from selection or dispatch ends the attempt without a retry: the
            // dialog is closed and the failure toast shown.
            e.printStackTrace();
            if (activity != null && !activity.isFinishing())
                activity.cancelProgressDialog();
            PhoneHelper.getInstance().show("请求广告失败");
        }
    }

    /**
     * 激励视频.头条广告
     */
    public void setVideoCode(final BaseActivity activity, final OpenAdvBean typeBean, final String comicID, final OnTVAdvListener onTVAdvListener, final int retryCount, final int readType) {
        try {
            // The dialog stays up until the load succeeds, or until an error leads to a retry or
            // to the final failure.
            activity.showProgressDialog("");
            // The device id is sent as the user id with the reward request.
            String userID = Utils.getDeviceId();//用户id
            TTAdNative mTTAdNative = TTAdManagerHolder.getInstance().createAdNative(activity);
            String codeId = "";
            // A null bean or a blank placement id does not stop the request; codeId simply keeps
            // its initial value.
            if (typeBean != null && !TextUtils.isEmpty(typeBean.advertiseSdkPlaceId)) {
                codeId = typeBean.advertiseSdkPlaceId;
            }
            //创建广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID(userID)//用户id
                    .setOrientation(1) //设置期望视频播放的方向
                    .build();
            //请求广告，调用激励视频异步请求接口
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Records the failed request, then, only while the activity is alive, closes
                    // the dialog and re-enters setVideo with retryCount + 1; if the activity is
                    // finishing, the chain stops here and the dialog is left as it is.
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", typeBean, readType);
                    LogUtil.printError(message);
                    if (activity != null && !activity.isFinishing()) {
                        activity.cancelProgressDialog();
                        setVideo(activity, typeBean, comicID, onTVAdvListener, retryCount + 1, readType);
                    }
                }

                //视频资源缓存完成的回调
                @Override
                public void onRewardVideoCached() {
                    LogUtil.printError("rewardVideoAd video cached");
                }

                //视频广告的素材加载完毕
                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    LogUtil.printError("rewardVideoAd loaded");
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_success", typeBean, readType);
                    // Stores the ad, closes the dialog and attaches both listeners; display comes
                    // last so the listeners are in place before the ad shows.
                    mttRewardVideoAd = ad;
                    if (activity != null && !activity.isFinishing())
                        activity.cancelProgressDialog();
                    mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        // Counter for one display, shared by onAdClose and onVideoComplete to
                        // decide when completion is reported.
                        int closeAndComplete = 0;

                        @Override
                        public void onAdShow() {
                            // Each show and click is logged twice: as an SDK event with readType,
                            // and as an ad view or click after comicID is written onto the bean.
                            UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", typeBean, readType);
                            if (typeBean != null) {
                                typeBean.umengComicId = comicID;
                                UMengHelper.getInstance().onEventAdvView(activity, typeBean);
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", typeBean, readType);
                            if (typeBean != null) {
                                typeBean.umengComicId = comicID;
                                UMengHelper.getInstance().onEventAdvClick(activity, typeBean, null);
                            }
                        }

                        @Override
                        public void onAdClose() {
                            LogUtil.printError("rewardVideoAd close");
                            // Trace in a WebActivity: complete then close gives 1, then 2, and
                            // only advCallback runs on close; close then complete gives 1 with
                            // advCallback, then 2, so completion also notifies. Elsewhere, close
                            // resets the counter to 0 and notifies at once, so either order yields
                            // one notification.
                            closeAndComplete++;
                            if (activity instanceof WebActivity) {
                                ((WebActivity) activity).advCallback();
                            } else {
                                closeAndComplete = 0;
                                // Without a listener, an Intent with action
                                // ACTION_AD_FREE_READ_BUY is passed to EventBus.getDefault().post().
                                if (onTVAdvListener != null)
                                    onTVAdvListener.onVideoComplete();
                                else
                                    EventBus.getDefault().post(new Intent("ACTION_AD_FREE_READ_BUY"));
                            }
                        }

                        //视频播放完成回调
                        @Override
                        public void onVideoComplete() {
                            LogUtil.printError("rewardVideoAd complete");
                            closeAndComplete++;
                            // Completion notifies only when a close was already counted, which
                            // outside a WebActivity cannot happen because close resets the
                            // counter.
                            if (closeAndComplete >= 2) {
                                if (onTVAdvListener != null)
                                    onTVAdvListener.onVideoComplete();
                                else
                                    EventBus.getDefault().post(new Intent("ACTION_AD_FREE_READ_BUY"));
                            }
                        }

                        @Override
                        public void onVideoError() {
                            // A playback error shows the failure toast but neither retries nor
                            // notifies the listener.
                            PhoneHelper.getInstance().show("请求广告失败");
                        }


                        //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            // Reward verification is only logged; whether the caller is notified
                            // depends solely on the close and complete callbacks above.
                            LogUtil.printError("verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            // Clearing the flag lets the next active download log again.
                            mHasShowDownloadActive = false;
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            // The flag limits the downloading log to the first active callback
                            // after an idle one.
                            if (!mHasShowDownloadActive) {
                                mHasShowDownloadActive = true;
                                LogUtil.printError("下载中，点击下载区域暂停");
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtil.printError("下载暂停，点击下载区域继续");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtil.printError("下载失败，点击下载区域重新下载");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtil.printError("下载失败，点击下载区域重新下载");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtil.printError("安装完成，点击下载区域打开");
                        }
                    });
                    // Shown right after load; onRewardVideoCached above only logs, so display does
                    // not wait for caching.
                    mttRewardVideoAd.showRewardVideoAd(activity);
                }
            });
        } catch (Throwable e) {
            // Errors thrown while building or sending the request end the chain without a retry.
            e.printStackTrace();
            if (activity != null && !activity.isFinishing())
                activity.cancelProgressDialog();
            PhoneHelper.getInstance().show("请求广告失败");
        }
    }


    /**
     * Full-screen entry point that starts the retry count at 0.
     */
    public void setVideoFull(BaseActivity activity, final SdkTypeBean typeBean, final String comicID, final OnTVAdvListener onTVAdvListener) {
        setVideoFull(activity, typeBean, comicID, onTVAdvListener, 0);
    }

    public void setVideoFull(BaseActivity activity, final SdkTypeBean typeBean, final String comicID, final OnTVAdvListener onTVAdvListener, final int retryCount) {
        // Same three-attempt limit and failure handling as setVideo.
        if (retryCount >= 3) {
            if (activity != null && !activity.isFinishing())
                activity.cancelProgressDialog();
            PhoneHelper.getInstance().show("请求广告失败");
            return;
        }
        try {
            // Only getReadFullVideo is consulted, with no order-type branching; a null result
            // keeps the bean's current network, and networks other than 2 and 5 start nothing.
            SdkTypeBean sdkTypeBean = AdvUpHelper.getInstance().getReadFullVideo(typeBean);
            if (sdkTypeBean != null) {
                typeBean.sdkType = sdkTypeBean.sdkType;
                typeBean.advertiseSdkPlaceId = sdkTypeBean.advertiseSdkPlaceId;
            }
            if (typeBean.sdkType == 2) {//头条
                setTTVideoFull(activity, typeBean, comicID, onTVAdvListener, retryCount);
            } else if (typeBean.sdkType == 5) {
                KSAdHelper.setFullVideo(activity, onTVAdvListener, typeBean,retryCount);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (activity != null && !activity.isFinishing())
                activity.cancelProgressDialog();
            PhoneHelper.getInstance().show("请求广告失败");
        }
    }

    private void setTTVideoFull(BaseActivity activity, final SdkTypeBean typeBean, final String comicID, final OnTVAdvListener onTVAdvListener, final int retryCount) {
        try {
            // Only sdkType 2 proceeds; any other value returns before the dialog is shown.
            if (typeBean.sdkType != 2)
                return;
            activity.showProgressDialog("");
            String userID = Utils.getDeviceId();//用户id
            TTAdNative mTTAdNative = TTAdManagerHolder.getInstance().createAdNative(activity);
            String codeId = "";
            if (typeBean != null && !TextUtils.isEmpty(typeBean.advertiseSdkPlaceId)) {
                codeId = typeBean.advertiseSdkPlaceId;
            }
            //创建广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID(userID)//用户id
                    .setOrientation(1) //设置期望视频播放的方向
                    .build();
            //请求广告，调用全屏视频异步请求接口
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Unlike the rewarded path, this retry neither checks whether the activity is
                    // finishing nor closes the dialog first; the next attempt shows the dialog
                    // again, and it is closed only on a successful load or when the count reaches
                    // 3.
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", typeBean);
                    LogUtil.printError(message);
                    setVideoFull(activity, typeBean, comicID, onTVAdvListener, retryCount + 1);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    LogUtil.printError("rewardVideoAd loaded");
                    UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_success", typeBean);
                    if (activity != null && !activity.isFinishing())
                        activity.cancelProgressDialog();
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        // Same counter rules as the rewarded listener: outside a WebActivity a
                        // close notifies at once, and completion notifies only when it is the
                        // second counted event.
                        int closeAndComplete = 0;

                        @Override
                        public void onAdShow() {
                            UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", typeBean);
                            if (typeBean != null) {
                                typeBean.umengComicId = comicID;
                                UMengHelper.getInstance().onEventAdvView(activity, typeBean);
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", typeBean);
                            if (typeBean != null) {
                                typeBean.umengComicId = comicID;
                                UMengHelper.getInstance().onEventAdvClick(activity, typeBean, null);
                            }
                        }

                        @Override
                        public void onAdClose() {
                            LogUtil.printError("rewardVideoAd close");
                            closeAndComplete++;
                            if (activity instanceof WebActivity) {
                                ((WebActivity) activity).advCallback();
                            } else {
                                closeAndComplete = 0;
                                if (onTVAdvListener != null)
                                    onTVAdvListener.onVideoComplete();
                                else
                                    EventBus.getDefault().post(new Intent("ACTION_AD_FREE_READ_BUY"));
                            }
                        }

                        //视频播放完成回调
                        @Override
                        public void onVideoComplete() {
                            LogUtil.printError("rewardVideoAd complete");
                            closeAndComplete++;
                            if (closeAndComplete >= 2) {
                                if (onTVAdvListener != null)
                                    onTVAdvListener.onVideoComplete();
                                else
                                    EventBus.getDefault().post(new Intent("ACTION_AD_FREE_READ_BUY"));
                            }
                        }

                        public void onVideoError() {
                            PhoneHelper.getInstance().show("请求广告失败");
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    // Shares mHasShowDownloadActive with the rewarded ad's download listener on
                    // this instance.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            mHasShowDownloadActive = false;
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!mHasShowDownloadActive) {
                                mHasShowDownloadActive = true;
                                LogUtil.printError("下载中，点击下载区域暂停");
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtil.printError("下载暂停，点击下载区域继续");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtil.printError("下载失败，点击下载区域重新下载");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtil.printError("下载失败，点击下载区域重新下载");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtil.printError("安装完成，点击下载区域打开");
                        }
                    });
                    // Display happens on load; onFullScreenVideoCached below does nothing, so
                    // caching is not awaited.
                    ad.showFullScreenVideoAd(activity);
                }

                @Override
                public void onFullScreenVideoCached() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // Unlike setVideo, a thrown error here counts as a failed attempt and retries through
            // setVideoFull with retryCount + 1.
            setVideoFull(activity, typeBean, comicID, onTVAdvListener, retryCount + 1);
        }
    }

    /**
     * Callback fired once a video counts as watched under the counter rules in the ad listeners;
     * the same instance is passed unchanged to the other networks' helpers.
     */
    public interface OnTVAdvListener {
        void onVideoComplete();
    }
}
