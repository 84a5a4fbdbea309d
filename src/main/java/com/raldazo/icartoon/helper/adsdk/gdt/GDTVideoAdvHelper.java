/*
 * Loads and shows one rewarded video through the com.qq.e RewardVideoAD SDK and records each SDK
 * event through UMengHelper. setVideo starts the load, and the SDK then drives this instance
 * through its listener callbacks. onADLoad shows the ad, and onADClose and onVideoComplete share a
 * counter that decides when the result reaches the listener or EventBus. onError hands the same
 * request to TTVideoAdvHelper with retryNum raised by one. The progress dialog opened in setVideo
 * is closed on load or on error.
 */
package com.raldazo.icartoon.helper.adsdk.gdt;

import android.content.Intent;

import com.log.util.LogUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTVideoAdvHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.ui.WebActivity;

import org.greenrobot.eventbus.EventBus;

public class GDTVideoAdvHelper implements RewardVideoADListener {
    private BaseActivity activity;
    private TTVideoAdvHelper.OnTVAdvListener onTVAdvListener;
    private OpenAdvBean typeBean;
    private String comicID;
    private int readType;
    private RewardVideoAD rewardVideoAD;
    private int retryNum;
    /**
     * Counts close and complete events. A WebActivity host receives only advCallback on close, so
     * it still gets the listener call once both events have arrived: close gives 1, then complete
     * gives 2 and fires.
     */
    private int closeAndComplete = 0;

    /**
     * Returns a new instance on every call, so each request starts with its own counter and
     * fields.
     */
    public static GDTVideoAdvHelper getInstance() {
        return new GDTVideoAdvHelper();
    }

    public void setVideo(BaseActivity activity, OpenAdvBean typeBean, String comicID, TTVideoAdvHelper.OnTVAdvListener onTVAdvListener, int retryNum, int readType) {
        activity.showProgressDialog("");
        this.activity = activity;
        this.typeBean = typeBean;
        this.comicID = comicID;
        this.onTVAdvListener = onTVAdvListener;
        this.retryNum = retryNum;
        this.readType = readType;
        // Stores this helper on the activity, so the host holds the listener of the running
        // request.
        activity.rewardVideoADListener = this;
        // typeBean must be non-null, because its advertiseSdkPlaceId selects the placement; the
        // SDK reports back to this instance.
        rewardVideoAD = new RewardVideoAD(activity, Constants.APPID_GDT, typeBean.advertiseSdkPlaceId, this);
        rewardVideoAD.loadAD();
    }

    @Override
    public void onADLoad() {
        UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_success", typeBean, readType);
        LogUtil.e("rewardVideoAd onADLoad");
        if (activity != null) activity.cancelProgressDialog();
        // Stops showAD from being called a second time for an ad that is already displayed.
        if (!rewardVideoAD.hasShown()) {
            rewardVideoAD.showAD();
        }
    }

    @Override
    public void onVideoCached() {
        LogUtil.e("rewardVideoAd onVideoCached");
    }

    @Override
    public void onADShow() {
        UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", typeBean, readType);
        LogUtil.e("rewardVideoAd onADShow");
        if (typeBean != null) {
            typeBean.umengComicId = comicID;
            UMengHelper.getInstance().onEventAdvView(activity, typeBean);
        }
    }

    @Override
    public void onADExpose() {
        LogUtil.e("rewardVideoAd onADExpose");
    }

    @Override
    public void onReward() {
        LogUtil.e("rewardVideoAd onReward");
    }

    @Override
    public void onADClick() {
        UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", typeBean, readType);
        LogUtil.e("rewardVideoAd onADClick");
        if (typeBean != null) {
            typeBean.umengComicId = comicID;
            UMengHelper.getInstance().onEventAdvClick(activity, typeBean, null);
        }
    }

    @Override
    public void onVideoComplete() {
        LogUtil.e("rewardVideoAd onVideoComplete");
        // Only the second of the two events notifies here. For a non-WebActivity host, onADClose
        // resets the counter to 0, so a complete that follows the close gives 1 and is ignored.
        closeAndComplete++;
        if (closeAndComplete >= 2) {
            if (onTVAdvListener != null) {
                onTVAdvListener.onVideoComplete();
            } else {
                // Without a listener, the result is posted as an EventBus Intent with this action.
                EventBus.getDefault().post(new Intent("ACTION_AD_FREE_READ_BUY"));
            }
        }
    }

    @Override
    public void onADClose() {
        LogUtil.e("rewardVideoAd close");
        closeAndComplete++;
        // A WebActivity host gets advCallback and keeps the count. Any other host is notified
        // right away and the counter is cleared, so a later onVideoComplete cannot notify a second
        // time.
        if (activity instanceof WebActivity) {
            ((WebActivity) activity).advCallback();
        } else {
            closeAndComplete = 0;
            if (onTVAdvListener != null) {
                onTVAdvListener.onVideoComplete();
            } else {
                EventBus.getDefault().post(new Intent("ACTION_AD_FREE_READ_BUY"));
            }
        }
    }

    @Override
    public void onError(AdError adError) {
        LogUtil.e("rewardVideoAd onError");
        UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", typeBean, readType);
        // Falls back to the TT helper only while the activity is alive. retryNum + 1 carries the
        // attempt count into the next SDK, so 0 becomes 1.
        if (activity != null && !activity.isFinishing()) {
            activity.cancelProgressDialog();
            TTVideoAdvHelper.getInstance().setVideo(activity, typeBean, comicID, onTVAdvListener, retryNum + 1, readType);
        }
    }
}
