package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CiyuanCardNewBean implements Serializable {
    public int first_number;
    public int gift_number;
    public int gift_type;
    public int id;
    public boolean isSelected;
    public String name;
    public int number;
    public int origin_price;
    public int price;
    public String type_name;
}
