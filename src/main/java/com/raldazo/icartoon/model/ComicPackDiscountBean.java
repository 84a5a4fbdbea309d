package com.raldazo.icartoon.model;

import java.util.List;

/**
 * 漫画包月折扣
 */
public class ComicPackDiscountBean {


    /**
     * surplus_days : 11
     * act_type : 0
     * is_use_pack_discount : false
     * is_use_card_discount : true
     * card_discount : 5
     * min_discount : 8
     * discount_type : 1
     */
    public boolean isHasAblePackDiscount;
    /**
     * Unlike its item beans, this class is not Serializable. act_type is a String, so compare it
     * with "0" as text.
     */
    public int surplus_days;
    public String act_type;//0表示不用控制折扣取值的页面
    public boolean is_use_pack_discount;
    public boolean is_use_card_discount;
    public int card_discount;//包月算出来的折扣
    public int min_discount;//可用的最低折扣
    public int discount_type;//1 折扣固定 2 每次需要计算出  临时参数
    public List<ComicPackDiscountItemBean> packDiscountItemBeans;
    public int def_select_position;//默认选中

    public ChapterListItemBean curBuyChapter;


}
