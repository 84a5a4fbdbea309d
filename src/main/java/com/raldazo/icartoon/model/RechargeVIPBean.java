/*
 * Serializable VIP option with days, gift amounts, gives, an average string, and float old and
 * current prices.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class RechargeVIPBean implements Serializable {
    public String average;
    public int days;
    public int gift_coin;
    public int gift_gold;
    public int gives;
    public float old_price;
    public float price;
}
