/*
 * Plain holder for a free-card dialog payload: pop-up settings, draw counts and a list of
 * CouponsBean entries, one per card.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class FreeCardDialogBean implements Serializable{
    public String falg;
    public int id;
    public int auto_popup;
    public List<CouponsBean> coupons;
    public int remain_times;//可抽奖次数
    public int limit_times;//连抽权限

    /**
     * Static nested, so it can be built and deserialized without an enclosing FreeCardDialogBean.
     */
    public static class CouponsBean  implements Serializable{
        /*
         * 卡券类型：1次卡，2期卡
         */
        public int type;
        /*
         * 次卡时该值为次数，期卡时为默认天数
         */
        public int amount;
        public long expect_overdue_time;
        /*
         * 目标漫画id
         */
        public int target_comic;
        /*
         * 目标展示名称
         */
        public String target_name;
        /*
         * 目标子名称
         */
        public String target_subname;
        /*
         * 卡类型
         */
        public int target_type;
        /*
         * 卡单位
         */
        public int target_unit;


        public int target_chapter;
        public int free_type;

        public int overdue_days;

    }
}
