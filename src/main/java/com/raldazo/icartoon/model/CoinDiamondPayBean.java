package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CoinDiamondPayBean implements Serializable {
    public int card_discount;
    public int cost_coin;
    public int cost_diamonds;
    public int discount_coin;
    public int discount_diamonds;
    public int max_discount_coin;
    public int max_discount_diamonds;
    public int subsidy_coin;
    public int total_coin;
    public int total_diamonds;
}
