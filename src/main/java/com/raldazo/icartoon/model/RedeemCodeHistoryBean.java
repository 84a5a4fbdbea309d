/*
 * Serializable history of redeemed keys, where each ListBean holds the key, its update time and a
 * list of GoodsBean entries, each with a name, number, unit and use type.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RedeemCodeHistoryBean implements Serializable {
    public List<RedeemCodeHistoryBean.ListBean> list;

    public static class GoodsBean implements Serializable {
        public String name;
        public int number;
        public String unitstr;
        public int use_type;
    }

    public static class ListBean implements Serializable {
        public List<RedeemCodeHistoryBean.GoodsBean> goods;
        public String redeem_key;
        public long updated_time;
    }
}
