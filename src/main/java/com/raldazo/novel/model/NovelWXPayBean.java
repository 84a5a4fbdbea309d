/*
 * Result of placing a WeChat Pay order: the order id, plus in Param the app id, nonce, partner id,
 * prepay id, sign and timestamp needed to start payment.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 微信支付下单结果
 */
public class NovelWXPayBean implements Serializable {
    public String orderId;
    public NovelWXPayBean.Param param;

    public static class Param implements Serializable {
        public String appid;
        public String noncestr;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;
    }
}
