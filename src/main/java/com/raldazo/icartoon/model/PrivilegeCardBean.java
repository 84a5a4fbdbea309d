package com.raldazo.icartoon.model;

import java.io.Serializable;

public class PrivilegeCardBean implements Serializable {

    /**
     * id : 1
     * type : 35
     * orderby : 101
     * main_type : 9
     * main_type_name : 超级会员卡
     * union_vip_icon : 超级会员卡
     */

    public int id;
    public int type;
    public int orderby;
    public int main_type;//标签类型 3 现价，5 原价，9 超级会员卡
    public String main_type_name;
    public String union_vip_icon;
    public String union_vip_url;
    public MainImageBean main_image;

    /**
     * This nested image holder is a separate type from PropBean.MainImageBean, even though both
     * have the same single field.
     */
    public static class MainImageBean implements Serializable{

        public String img_icon;

    }
}
