package com.raldazo.icartoon.model;

import java.io.Serializable;

public class PropDetailBean implements Serializable {

    /**
     * id : 10
     * type : 9
     * type_name : 月卡
     * name : 畅读月卡
     * description : 包月会员期间无限制免费阅读VIP章节
     * number : 30
     * unit : 2
     * unit_str : 月
     * price : 57.6
     * image : {"img_off":"...","img_eff":"...","img_on":"..."}
     * status : 10
     * unit_icon : 漫币
     * main_type : 11
     * value : 500
     */

    public ImageBean image;
    public int id;
    public int type;
    public int is_sale;//0不可销售道具 1可销售道具
    public String type_name;
    public String field;
    public String name;
    public int number;
    public int unit;
    public int remainCount;
    public String unit_str;
    public double price;
    public int discount_number;
    public int discount_baseprice;
    public String description;
    public int status;

    //以下字段礼物，道具类型返回
    public int gift_type;
    public int gift_number;
    public int gift_unit;
    public String gift_unit_str;

    /**
     * Holds three image states, img_off, img_eff and img_on, matching the sample's image object.
     */
    public static class ImageBean implements Serializable{
        public String img_off;
        public String img_eff;
        public String img_on;
        public String img_icon;
    }

    public int main_type;//标签类型 3 现价，5 原价，9 超级会员卡
    public int allow_discount;//是否允许提额券 0不允许 1允许
    public String description_freecard;//提额券
    public int value;//增币数量

}
