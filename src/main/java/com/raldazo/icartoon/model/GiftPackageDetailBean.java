/*
 * Serializable line item of a package: goods and main type, type and name, count, price, unit as
 * both int and string, image and description.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class GiftPackageDetailBean implements Serializable {
    public String description;
    public int goods_type;
    public GiftPackageKindBean.GiftPackTypeImageBean image;
    public int main_type;
    public int number;
    public int price;
    public int type;
    public String type_name;
    public int unit;
    public String unitstr;
}
