package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BuyComicAllChapterBean implements Serializable {
    public int can_buy;
    public int cost_ecy;
    public boolean isRefresh;
    public int is_buy;
    public int purchased_count;
    public int total_price;
}
