/*
 * Weekly sign-in status held in one object: counters for signed, re-signed and missed days, plus
 * several reward lists built from IYMMySignBean. The lists named sign_rewards, super_rewards and
 * choose_sign_rewards are nested, while the current and tomorrow lists are flat.
 */
package com.raldazo.icartoon.model;

import java.util.List;

public class IYMMySignWeekBean {
    public boolean success;
    public String msg;// "已签到",
    public String today_sign_date;
    public String start_date;
    public int has_resign_count;// 0,
    public int has_sign;// 0,//是否签到 1已签 0 未签
    public int total_sign_count;// 17,
    public int sign_count;// 3, 一周内签到
    public int resign_count;// 0,
    public int miss_count;// 1,
    public int vip_resign_count;// 0,
    public int buy_resign_count;// 1,
    /**
     * The outer list holds groups and each inner list holds the rewards of one group; either level
     * may be null.
     */
    public List<List<IYMMySignBean>> sign_rewards;
    public List<List<IYMMySignBean>> super_rewards;
    public int mutiple;// 1 连续签到惊喜倍数
    public String choose_info;// "请选择连续签到的惊喜奖励", 选项提示
    public List<List<IYMMySignBean>> choose_sign_rewards;// 选项
    public List<IYMMySignBean>  current_choose_rewards;// 0, 本周已签选项奖励
    public List<IYMMySignBean>  current_rewards;// 0, 本周已签规则奖励
    public List<IYMMySignBean>  current_super_rewards;// 0, 本周已签惊喜奖励
    public List<IYMMySignBean>  tomorrowRewards;// 0, 明日签到奖励
    public boolean isMakeUpSign;// 是否点击补签按钮
}
