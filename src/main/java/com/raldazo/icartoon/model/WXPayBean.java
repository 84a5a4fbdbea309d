/*
 * Serializable order id with a nested Param of six strings: appid, noncestr, partnerid, prepayid,
 * sign and timestamp.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class WXPayBean implements Serializable {
    public String orderId;
    public WXPayBean.Param param;

    public static class Param implements Serializable {
        public String appid;
        public String noncestr;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;
    }
}
