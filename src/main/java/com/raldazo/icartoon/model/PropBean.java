package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * Prop entry. amount is a double, as in the sample's 1.0.
 */
public class PropBean implements Serializable {

    /**
     * id : 8
     * type : 36
     * orderby : 100
     * main_type : 6
     * main_type_name : 价格
     * amount : 1.0
     */

    public int id;
    public int type;
    public int orderby;
    public int main_type;//标签类型 3 现价，5 原价，9 超级会员卡
    public String main_type_name;
    public double amount;
    public int leftDay;//剩余过期天数
    public int selectSourceType;//面板默认选择 1免费 2广告 3商品
    public MainImageBean main_image;

    /**
     * This is a distinct nested type, not interchangeable with the one in PrivilegeCardBean.
     */
    public static class MainImageBean implements Serializable {

        public String img_icon;

    }
}
