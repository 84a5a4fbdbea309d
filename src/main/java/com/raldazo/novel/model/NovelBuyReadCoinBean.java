package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelBuyReadCoinBean implements Serializable {
    public int coin;
    public String gold;
    public int id;
    public float price;
}
