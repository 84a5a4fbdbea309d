/*
 * Handles the result intent of a mobile QQ open-pay payment. onCreate and onNewIntent pass the
 * incoming intent to the SDK's IOpenApi, which calls back onOpenResponse. The response becomes an
 * EventBus post of an Intent whose action signals success, cancel or failure. The response fields
 * are then logged and the activity finishes.
 */
package com.raldazo.icartoon.ui;

import android.content.Intent;
import android.os.Bundle;

import com.log.util.LogUtil;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;

import org.greenrobot.eventbus.EventBus;

public class QQPayCallbackActivity extends SwipeBackActivity implements IOpenApiListener {

    IOpenApi mIOpenApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callback);
        // The API object must exist before handleIntent runs here and before any later onNewIntent
        // call uses it.
        mIOpenApi = OpenApiFactory.getInstance(this, Constants.QQ_APP_PID);
        mIOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onOpenResponse(BaseResponse response) {

        // A null response returns without finishing the activity.
        if(response == null){
            return;
        }

        String result = "";
        if(response instanceof PayResponse) {
            result = "";
            PayResponse payResponse = (PayResponse) response;
            if (payResponse.isSuccess()) {
                EventBus.getDefault().post(new Intent("QQ_PAY_SUCCESS_CODE"));
            } else {
                // A return code of -1 is reported as a cancel; any other unsuccessful code is
                // reported as a failure.
                if (payResponse.retCode == -1) {
                    EventBus.getDefault().post(new Intent("PAY_CANCEL_CODE"));
                } else {
                    EventBus.getDefault().post(new Intent("PAY_FAILURE_CODE"));
                }
            }

            result += " apiName:" + payResponse.apiName + " serialnumber:"
                    + payResponse.serialNumber + " isSucess:"
                    + payResponse.isSuccess() + " retCode:" + payResponse.retCode
                    + " retMsg:" + payResponse.retMsg;
            if (payResponse.isSuccess() && !payResponse.isPayByWeChat()) {
                // 支付成功且非微信钱包内直接支付，可获取以下字段值
                result += " transactionId:" + payResponse.transactionId
                        + " payTime:" + payResponse.payTime
                        + " callbackUrl:" + payResponse.callbackUrl
                        + " totalFee:" + payResponse.totalFee
                        + " spData:" + payResponse.spData;
            }
        }else{
            // Responses that are not payments are only logged; no event is posted.
            result = "response is not PayResponse.";
        }
        LogUtil.log(QQPayCallbackActivity.class.getSimpleName(), result);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest result.
        setIntent(intent);
        mIOpenApi.handleIntent(intent, this);
    }
}
