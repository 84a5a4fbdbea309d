/*
 * Serializable package record: id, name, description, image, a double old price and an int total
 * price, a discount flag, and the list of GiftPackageDetailBean contents.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class GiftPackageBean implements Serializable {
    public int allow_discount;
    public String description;
    public int id;
    public GiftPackageKindBean.GiftPackTypeImageBean image;
    public List<GiftPackageDetailBean> list;
    public String name;
    public double old_price;
    public int total_price;
}
