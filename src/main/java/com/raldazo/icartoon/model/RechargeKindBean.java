/*
 * Serializable recharge option with coin, diamond and gold amounts, an int price, a status, an id
 * and images.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class RechargeKindBean implements Serializable {
    public int coin;
    public int diamonds;
    public int gold;
    public String id;
    public String images;
    public int price;
    public int status;
}
