package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * PayPal 下单结果：param 为订单参数（金额，或含 amount、currency、title 的 json）
 */
public class NovelPayPalBean implements Serializable {
    public String orderId;
    public String param;
}
