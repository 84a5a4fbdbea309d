/*
 * Holds one free-read option's text, availability and remaining count, plus the default bought and
 * borrowed coupons. updateFreeCardCount refreshes the count.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * 免费阅读
 */
public class FreeReadBean implements Serializable{
    /*
     * id
     */
    public int iconId;
    /*
     * 免费阅读类型标题
     */
    public String title;
    /*
     * 子描述
     */
    public String des;
    /*
     * 是否足够
     */
    public boolean isAble;
    /*
     * 剩余免费次数
     */
    public long ableNum;

    /**
     * 购买券类型
     */
    public int payType;

    public long countTime;

    public long freeCardDays;

    /**
     * 当为加载免广告券时，是否为期卡还是次卡
     */
    public int freeCardType;
    public int buyOrder;
    public int state;

    public ComicFreeCouponBean defCouponBean;//购买卡券
    public ComicBorrowCouponBean defBorrowCouponBean;//借用卡券

    /**
     * ableNum clamps negative counts to 0, and des and isAble are rewritten only in state 4.
     * Example: count -2 in state 4 gives des 今日剩余0次, isAble false and ableNum 0.
     */
    public void updateFreeCardCount(int count){
        if (state == 4) {
            des = "今日剩余" + (count <= 0 ? "0" : count) + "次";
            isAble = count > 0;
        }
        ableNum = count < 0 ? 0 : count;
    }
}
