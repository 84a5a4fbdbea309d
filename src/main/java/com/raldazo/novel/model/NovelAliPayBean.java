/*
 * Two public strings with no behaviour; nothing here checks or parses them.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 支付宝下单结果：url 为支付参数串
 */
public class NovelAliPayBean implements Serializable {
    public String orderId;
    public String url;
}
