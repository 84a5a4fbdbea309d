/*
 * Serializable order id plus a nested Param that holds the app id, token id, nonce, time stamp,
 * bargainor id and sign strings.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class QQPayBean implements Serializable {
    public String orderId;
    public QQPayBean.Param param;

    public static class Param implements Serializable {
        public String appId;
        public String tokenId;
        public String nonce;
        public String timeStamp;
        public String bargainorId;
        public String sign;
    }
}
