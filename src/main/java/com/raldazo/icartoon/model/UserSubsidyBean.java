/*
 * Serializable price data: price, gold, and coin and diamond amounts, all stored as int.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UserSubsidyBean implements Serializable {
    public int cost_coin;
    public int cost_diamonds;
    public int discount_coin;
    public int gold;
    public int price;
}
