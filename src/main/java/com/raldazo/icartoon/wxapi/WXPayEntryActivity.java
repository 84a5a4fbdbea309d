/*
 * Receives the WeChat SDK callback intent and passes it to the SDK, which calls back onReq or
 * onResp on this activity. onResp turns the pay result code into an Intent carrying an action
 * string, posts it on the default EventBus for other screens, and then closes the activity.
 */
package com.raldazo.icartoon.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mIWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIWXAPI = WXAPIFactory.createWXAPI(this, Constants.WX_PAY_APPID);
        mIWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mIWXAPI != null) {
            // Replacing the stored intent keeps getIntent in step with the callback that is now
            // being handled.
            setIntent(intent);
            mIWXAPI.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void onResp(BaseResp baseResp) {
        // Code 0 posts success and -1 posts failure. Any other code, for example -2, falls through
        // to the cancel event.
        if (baseResp.errCode == 0) {
            EventBus.getDefault().post(new Intent("WX_PAY_SUCCESS_CODE"));
        } else if (-1 == baseResp.errCode) {
            EventBus.getDefault().post(new Intent("PAY_FAILURE_CODE"));
        } else {
            EventBus.getDefault().post(new Intent("PAY_CANCEL_CODE"));
        }
        Utils.finish(this);
    }
}
