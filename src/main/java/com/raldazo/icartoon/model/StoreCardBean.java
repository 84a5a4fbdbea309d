/*
 * Serializable store card with type fields, a description, an image and a list of SpecsBean
 * purchase options. The card and each of its specs carry their own isSelected flag, so selecting a
 * spec does not set the card flag. Each spec's prices are doubles, with an original price and a
 * current price.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class StoreCardBean implements Serializable {
    public String description;
    public int id;
    public GiftPackageKindBean.GiftPackTypeImageBean image;
    public boolean isSelected;
    public String main_type_name;
    public List<StoreCardBean.SpecsBean> specs;
    public int type;
    public String type_name;

    public static class SpecsBean implements Serializable {
        public int first_number;
        public int id;
        public boolean isSelected;
        public String name;
        public int number;
        public double origin_price;
        public double price;
        public int type;
        public String unit_str;
    }
}
