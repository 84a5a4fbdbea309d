/* Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay): no QQ client is reached and nothing is ever paid. */
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseApi {
    public String appId;

    public abstract boolean checkParams();
}
