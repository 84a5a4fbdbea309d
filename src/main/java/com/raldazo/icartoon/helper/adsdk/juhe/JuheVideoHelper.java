/*
 * setVideo builds an AdRequest for the bean's placement and starts loading, and the SDK then calls
 * back on this listener. onAdShow records view and request success and closes the progress dialog.
 * onAdDismissed and onAdVideoCompleted share a counter that decides when the result goes to the
 * listener or EventBus, and dismissal also recycles the request.
 */
package com.raldazo.icartoon.helper.adsdk.juhe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welbeno.common.sdk.client.AdController;
import com.welbeno.common.sdk.client.AdError;
import com.welbeno.common.sdk.client.AdRequest;
import com.welbeno.common.sdk.client.video.RewardVideoAdListener2;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTVideoAdvHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs one rewarded-video request through the com.welbeno.common.sdk client. Each instance serves
 * one request and falls back to TTVideoAdvHelper on error.
 */
public class JuheVideoHelper implements RewardVideoAdListener2 {

    private BaseActivity activity;
    private AdRequest adRequest;
    private TTVideoAdvHelper.OnTVAdvListener onTVAdvListener;
    private int retryNum;
    private OpenAdvBean typeBean;
    private String comicID;
    private int readType;
    /**
     * Incremented by both dismissal and completion. A non-WebActivity host is notified on
     * dismissal and the count reset, while a WebActivity host is notified from onAdVideoCompleted
     * once the second event arrives.
     */
    private int closeAndComplete = 0;

    public static JuheVideoHelper getInstance() {
        return new JuheVideoHelper();
    }

    public void setVideo(BaseActivity activity, OpenAdvBean typeBean, String comicID, TTVideoAdvHelper.OnTVAdvListener onTVAdvListener, int retryNum, int readType) {
        this.activity = activity;
        this.typeBean = typeBean;
        this.comicID = comicID;
        this.onTVAdvListener = onTVAdvListener;
        this.retryNum = retryNum;
        this.readType = readType;
        // The dialog opened here is closed in onAdShow or onAdError.
        this.activity.showProgressDialog("");
        // The device id serves as the SDK user id for this request.
        String userID = Utils.getDeviceId();
        // Requests a reward labelled 金币 worth 3, with sound off. typeBean must be non-null,
        // because its placement id is read here.
        adRequest = new AdRequest.Builder(activity)
                .setCodeId(typeBean.advertiseSdkPlaceId)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID(userID)
                .setVolumnOn(false)
                .build();
        activity.rewardVideoADListener = this;
        adRequest.loadRewardVideoAd(this);
    }

    @Override
    public void onAdError(AdError error) {
        UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_fail", typeBean, readType);
        // The fallback to TTVideoAdvHelper runs only while the activity is alive and passes
        // retryNum + 1, so 1 becomes 2.
        if (activity != null && !activity.isFinishing()) {
            activity.cancelProgressDialog();
            TTVideoAdvHelper.getInstance().setVideo(activity, typeBean, comicID, onTVAdvListener, retryNum + 1, readType);
        }
    }

    @Override
    public void onAdShow() {
        UMengHelper.getInstance().onEventSDKAd("sdk_ad_view", typeBean, readType);
        // Request success is recorded here on show; onAdLoaded records nothing.
        UMengHelper.getInstance().onEventSDKAd("sdk_ad_request_success", typeBean, readType);
        if (activity != null && !activity.isFinishing()) {
            activity.cancelProgressDialog();
        }
        if (typeBean != null) {
            typeBean.umengComicId = comicID;
            UMengHelper.getInstance().onEventAdvView(activity, typeBean);
        }
    }

    @Override
    public void onAdExposure() {
    }

    @Override
    public void onAdDismissed() {
        closeAndComplete++;
        // A WebActivity host gets advCallback and keeps the count. Any other host is notified now
        // and the count reset, so a later completion cannot notify again.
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
        // The request is released after dismissal and the field cleared, so a second dismissal
        // skips recycle.
        if (adRequest != null) {
            adRequest.recycle();
            adRequest = null;
        }
    }

    @Override
    public View getSkipView(Activity activity) {
        return null;
    }

    @Override
    public void onAdClicked() {
        UMengHelper.getInstance().onEventSDKAd("sdk_ad_click", typeBean, readType);
        if (typeBean != null) {
            typeBean.umengComicId = comicID;
            UMengHelper.getInstance().onEventAdvClick(activity, typeBean, null);
        }
    }

    @Override
    public void onAdLoaded(AdController controller) {
    }

    @Override
    public void onAdVideoCompleted() {
        closeAndComplete++;
        // Fires only on the second event, for example for a WebActivity host whose dismissal came
        // first: dismissal gives 1, completion gives 2.
        if (closeAndComplete >= 2) {
            if (onTVAdvListener != null) {
                onTVAdvListener.onVideoComplete();
            } else {
                EventBus.getDefault().post(new Intent("ACTION_AD_FREE_READ_BUY"));
            }
        }
    }
}
