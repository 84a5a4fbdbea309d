/*
 * Serializable order response: orderId plus a nested Param of six strings, timeStamp included as a
 * string rather than a number.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * QQ钱包下单结果
 */
public class NovelQQPayBean implements Serializable {
    public String orderId;
    public Param param;

    public static class Param implements Serializable {
        public String appId;
        public String tokenId;
        public String nonce;
        public String timeStamp;
        public String bargainorId;
        public String sign;
    }
}
