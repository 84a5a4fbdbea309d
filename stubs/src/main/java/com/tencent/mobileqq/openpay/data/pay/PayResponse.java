/* Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay): no QQ client is reached and nothing is ever paid. */
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public static final int RET_CANCEL = -1;

    public String serialNumber;
    public String transactionId;
    public String payTime;
    public String callbackUrl;
    public String totalFee;
    public String spData;

    /** Paid through WeChat rather than the QQ wallet: never, nothing is paid. */
    public boolean isPayByWeChat() {
        return false;
    }
}
