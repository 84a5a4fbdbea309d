/* Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay): no QQ client is reached and nothing is ever paid. */
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public final class OpenApiFactory {
    private OpenApiFactory() {
    }

    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            /** No QQ client can be reached. */
            @Override
            public boolean isMobileQQInstalled() {
                return false;
            }

            @Override
            public boolean isMobileQQSupportApi(String apiName) {
                return false;
            }

            /** Nothing is sent, nothing is paid. */
            @Override
            public boolean execApi(BaseApi api) {
                return false;
            }

            /** Any pay result handed back is "cancelled", never paid. */
            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                if (intent == null || listener == null) {
                    return false;
                }
                PayResponse response = new PayResponse();
                response.apiName = "pay";
                response.retCode = PayResponse.RET_CANCEL;
                response.retMsg = "cancelled";
                listener.onOpenResponse(response);
                return true;
            }
        };
    }
}
