/*
 * Serializable list of redeem entries, each naming an item along with its number and a unit
 * string.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RedeemCodeCostBean implements Serializable {
    public List<RedeemCodeCostBean.RedeemInfoBean> redeem_info;

    public static class RedeemInfoBean implements Serializable {
        public String name;
        public int number;
        public String unitstr;
    }
}
