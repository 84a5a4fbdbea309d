package com.raldazo.icartoon.model;

public class MyCardUpgradeBean {

//    "show_upgrade": 1,//是否需要进行升级，1需要，0不需要
//    "main_type": 1,//升级卡片的类型
//    "card_platinum_free": 1,//升级白金卡是黑卡剩余的时间，单位秒
//    "card_black_free": 1,//升级黑卡是黑卡剩余的时间，单位秒
//    "card_gold_free": 1,//升级白金卡是金卡剩余的时间，单位秒
//    "card_platinum_free_days": 1,//升级白金卡是黑卡剩余的天数
//    "card_black_free_days": 1,//升级黑卡是黑卡剩余的天数
//    "card_gold_free_days": 1,//升级白金卡是金卡剩余的天数
//    "platinum_upgrade_black_price": 1,//升级白金#黑卡剩余价格,单位分
//    "platinum_show_upgrade":0;//黑卡是否才能升级白金
//    "gold_upgrade_black_price": 1//升级黑卡#金卡剩余价格,单位分
//    "gold_upgrade_platinum_price": 1//升级白金#金卡剩余价格,单位分
    public int show_upgrade;
    public int main_type;//1黑卡，2白金卡，3金卡
    /**
     * The *_free fields count seconds, while the *_free_days fields count days. For example, 86400
     * seconds is one day.
     */
    public long card_platinum_free;//秒
    public long card_black_free;
    public long card_gold_free;
    public int card_platinum_free_days; //天
    public int card_black_free_days;
    public int card_gold_free_days;
    /**
     * The price fields are in fen according to the notes above, so 1990 means 19.90 yuan.
     */
    public double platinum_upgrade_black_price; //分
    public double platinum_show_upgrade;
    public double gold_upgrade_black_price;
    public double gold_upgrade_platinum_price; //分
    public int gold_show_upgrade;
}
