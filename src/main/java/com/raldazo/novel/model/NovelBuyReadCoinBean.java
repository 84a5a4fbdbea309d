package com.raldazo.novel.model;

import java.io.Serializable;

public class NovelBuyReadCoinBean implements Serializable {
    public int coin;
    public String gold;
    public String id;
    public float price;
}
