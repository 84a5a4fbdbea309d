package com.raldazo.icartoon.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserCountBean implements Serializable{

    public int Cexp;//经验值
    public int Cticket;//月票
    public int Cgold;//金币
    public int Cdiamonds;//新番币
    public int Cfocus;//个人关注
    public int Cfans;//粉丝
    public int Cnewmsg;//消息

    /**
     * Separate from isVip below; the two fields are filled independently.
     */
    public int isvip;

    public long ecy_coin;
    public long ecy_coin_ios;

    public long ecy_coin_nouse;
    public long ecy_coin_ios_nouse;

    public String CUid;
    /**
     * Uid is an int here, while UserBean keeps Uid as a String.
     */
    public int Uid;
    /**
     * Stored as a String here, unlike UserBean's long Uviptime, so parse it before comparing.
     */
    public String Uviptime;//vip到期时间

    public int Cremaincoin;
    public int Cactive;

    public int free_card_count;
    public String orderId;//订单号
    public float coin_cost_rate;//新番币转换金币比例，1新番币兑换x金币
    public int discount_total;//所以折叠跌价状态 0否 1是
    public FreeReadTimeConfigBean free_read_config;//免费阅读信息

    /**
     * 以下是以新版订阅的方式收费推出后的卡种定义
     */
    public int is_card_quadruple_up;//是否拥有4倍副卡
    public int is_card_triple_up;//是否有3倍副卡
    public int is_card_double_up;//是否有2倍副卡
    public int is_card_discount_eight;//是否拥有8折副卡
    public int is_card_discount_six;//是否拥有6折副卡
    public int is_card_discount_four;//是否拥有4折副卡
    public int is_card_gold_free;//是否拥有黄金免费卡
    public int is_card_platinum_free;//是否拥有白金免费卡
    public int is_card_black_free;//是否拥有黑金免费卡
    public int is_card_supreme_free;//是否拥有至尊免费卡
    public int is_card_vip;//是否拥有vip卡
    /**
     * Named is_adblock here, while UserBean uses is_card_adblock.
     */
    public int is_adblock;//是否有去广告卡

    public int isVip;//web判断的vip


    public long card_quadruple_up;//4倍副卡过期时间
    public long card_triple_up;//3倍副卡过期时间
    public long card_double_up;//2倍副卡过期时间
    public long card_discount_eight;//8折副卡过期时间
    public long card_discount_six;//6折副卡过期时间
    public long card_discount_four;//4折副卡过期时间
    public long card_gold_free;//黄金免费卡过期时间
    public long card_platinum_free;//白金免费卡过期时间
    public long card_black_free;//黑金免费卡过期时间
    public long card_supreme_free;//至尊免费卡过期时间
    public long card_vip;//vip卡过期时间

    /**
     * The JSON key is "serverTime"; this field name is lower-case.
     */
    @JSONField(name = "serverTime")
    public long servertime;//服务器同步时间。
    public long card_adblock;//去广告卡
}
