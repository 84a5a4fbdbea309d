/*
 * Serializable coin row: gained and remaining ints, description, string id, and long gain and
 * expiry times.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class GoldCoinDetailListBean implements Serializable {
    public int got_coin;
    public String got_des;
    public long got_time;
    public long overdue_time;
    public int remain_coin;
    public String id;
}
