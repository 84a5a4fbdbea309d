/*
 * Weekly sign-in summary: counters for signed, re-signed and missed days, a grouped list of
 * MHTMySignBean rewards and a flat list of current rewards.
 */
package com.raldazo.icartoon.model;

import java.util.List;

public class MHTMySignWeekBean {
    public boolean success;
    public int has_sign;// 0,//是否签到 1已签 0 未签
    public String today_sign_date;//今日签到的日期
    public String start_date;
    public int sign_count;// 3, 一周内签到
    public int resign_count;// 0, // 补签卡数量
    public int miss_count;// 1,
    public int vip_resign_count;// 0, vip补签卡
    public int buy_resign_count;// 1,
    /**
     * The outer list groups the rewards, and each inner list holds one group's entries.
     */
    public List<List<MHTMySignBean>> sign_rewards;
    public int mutiple;// 1
    public List<MHTMySignBean>  current_rewards;// 0, 上周奖励
}
