/*
 * Serializable description of one gift pack type: its name, description, sort order, discount flag
 * and corner label, plus a nested group of five image strings. The whole object can therefore be
 * passed between components.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class GiftPackageKindBean implements Serializable {
    public int gift_pack_type;
    public String gift_pack_type_name;
    public String gift_pack_type_description;
    public int gift_pack_type_order_num;
    public int allow_discount;//1开启折扣0不开启
    public String corner_text;//商品标签右上角
    public GiftPackTypeImageBean gift_pack_type_image;

    public static class GiftPackTypeImageBean implements Serializable{
        public String img_icon;
        public String img_off;
        public String img_on;
        public String img_eff;
        public String img_bg;
    }
}
