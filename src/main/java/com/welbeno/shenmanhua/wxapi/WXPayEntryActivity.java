/*
 * Receives WeChat pay results via the WeChat SDK and turns each into an Intent posted on the
 * default EventBus, then finishes. The launch intent is handled in onCreate and later deliveries
 * in onNewIntent; the SDK answers both through onResp.
 */
package com.welbeno.shenmanhua.wxapi;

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

/**
 * 微信回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI mIWXAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created from the configured app id before handling, since handleIntent needs the API
		// object to dispatch to this handler.
		mIWXAPI = WXAPIFactory.createWXAPI(this, Constants.WX_PAY_APPID);
		mIWXAPI.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only after onCreate has built the API; setIntent replaces the stored intent so getIntent
		// returns this newer delivery.
		if (mIWXAPI !=null) {
			setIntent(intent);
			mIWXAPI.handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	//微信支付（回调）
	@Override
	public void onResp(BaseResp baseResp) {
		// Three outcomes: 0 becomes the success action, -1 the failure action, and every other
		// code, for example -2, the cancel action.
		if (baseResp.errCode == 0) {
			EventBus.getDefault().post(new Intent("WX_PAY_SUCCESS_CODE"));//支付成功
		} else if (-1 == baseResp.errCode) {
			EventBus.getDefault().post(new Intent("PAY_FAILURE_CODE"));//支付失败
		} else {
			EventBus.getDefault().post(new Intent("PAY_CANCEL_CODE"));//支付取消
		}
		// Reached on all three branches, so the activity closes after any result.
		Utils.finish(this);
	}

}
