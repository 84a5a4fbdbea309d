package com.raldazo.icartoon.model;

import java.io.Serializable;

public class RechargeKindBean implements Serializable {
    public int coin;
    public int diamonds;
    public int gold;
    public int id;
    public String images;
    public float price;
    public int status;
}
