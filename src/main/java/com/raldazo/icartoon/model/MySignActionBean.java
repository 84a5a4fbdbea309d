/*
 * Serializable result of a sign action, nesting one DayTreatBean with an ok flag, a message,
 * counters for times, coin, exp, gold and vip, and a gift list that reuses MyNewSignBean.GiftBean.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class MySignActionBean implements Serializable {
    public MySignActionBean.DayTreatBean daytreat;

    public static class DayTreatBean implements Serializable {
        public boolean isok;
        public String message;
        public int times;
        public int coin;
        public int exp;
        public int gold;
        public int vip;
        public List<MyNewSignBean.GiftBean> gift_list;
    }
}
