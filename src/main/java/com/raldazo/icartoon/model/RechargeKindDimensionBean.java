/*
 * Serializable recharge option with a custom flag, a coin string, an id, images, an int price and
 * a status.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class RechargeKindDimensionBean implements Serializable {
    public int can_custom;
    public String ecy_coin;
    public String id;
    public String images;
    public int price;
    public int status;
}
