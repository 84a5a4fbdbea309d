/*
 * Serializable coin summary: a total int and a list of nested Details rows. Each row holds gained
 * coins, a description, gain and expiry times, remaining coins and an expired flag.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class GoldCoinDetailBean implements Serializable {
    public int coins;
    public List<GoldCoinDetailBean.Details> details;

    public static class Details implements Serializable {
        public int Cgotcoin;
        public String Cgotdes;
        public long Cgottime;
        public long Coverduetime;
        public int Cremaincoin;
        public int is_overdue;
    }
}
