package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ChapterChargeSettingBean implements Serializable {
    //打折规则
    public int charge_batch_discount;//章节集打折规则  ：0 免折 1 分贝  2精灵
    /**
     * A card applies only when this switch and the user's matching is_card_discount flag are both
     * 1. When several apply, 40 overrides 60, which overrides 80.
     */
    public int charge_four_card;//四折免卡开关 ：0 关闭  1 开启
    public int charge_six_card;//六折卡开关  ： 0 关闭 1开启
    public int charge_eight_card;//八折卡开关 ：0 关闭  1 开启
    //阅读规则
    public int charge_paid;//付费模式 ：0 分贝 1 精灵
    public int charge_vip_free;//分贝会员免费 ：0 关闭 1 开启
    public int charge_truetime_free;//分贝周期免费（实时）：0 关闭 1 开启
    public int charge_coin_free;//金豆模式免费 ：0 关闭 1 开启
    public int charge_game_free;//益智竞赛免费 ：0 关闭 1 开启
    public int charge_coupons_free;//点卷模式免费 ：0 关闭 1 开启
    public int charge_advertise_free;//广告模式免费 ：0 关闭 1 开启
    public int charge_limittime_free;//限免（到期）：0 关闭 1 开启
    public int charge_limittime_paid;//限次（到期免费）：0 关闭 1 开启
    public int charge_limitline_free;//限免（次数用完）：0 关闭 1 开启
    public int charge_limitline_paid;//限次（次数用完）：0 关闭 1 开启
    public int charge_lottery_free;//抽奖免费 ：0 关闭 1 开启
    public int charge_spread_free;//看广告 免费 ：0 关闭 1 开启
    public int charge_share_free;//分享 免费 ：0 关闭 1 开启
    //购买规则
    public int charge_credit_paid;//益智竞赛 付费： 0 关闭 1 开启
    public int charge_others_paid;//其他 付费： 0 关闭 1 开启
}
