/*
 * Serializable list of recharge items, each holding an int coin amount, a long pay time and a
 * trade number string.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RechargeDetailBean implements Serializable {
    public List<RechargeDetailBean.ItemsBean> items;

    public static class ItemsBean implements Serializable {
        public int ecy_coin;
        public long pay_time;
        public String pay_tradeno;
    }
}
