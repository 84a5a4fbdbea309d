/*
 * Field-only serializable holder; price is a float, gold and id are strings, and coin is an int.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 阅币充值档位
 */
public class NovelBuyReadCoinBean implements Serializable {
    public int coin;
    public String gold;
    public String id;
    public float price;
}
