/*
 * Serializable sign-in state. It holds the current date, a missed count, a RetroActive int and an
 * action info bean. It also has per-month day lists, a flat sign list and a list of reward
 * entries.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class MyNewSignBean implements Serializable {
    public int RetroActive;
    public String current_date;
    public MySignActionBean info;
    public List<ListBean> list;
    public int month_missed;
    public List<Integer> sign_list;
    public List<MyNewSignBean.TreatBean> treat_list;

    /**
     * One month of sign-in states, one entry per day (0 = not signed).
     */
    public static class ListBean implements Serializable {
        public List<Integer> infoList;

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<Integer> getInfoList() {
            return infoList;
        }
    }

    /**
     * Reward contents: experience and coin ints plus a list of GiftBean items.
     */
    public static class ContentBean implements Serializable {
        public int exp;
        public int coin;
        public List<MyNewSignBean.GiftBean> gift_list;
    }

    /**
     * One gift line: name, count and unit name.
     */
    public static class GiftBean implements Serializable {
        public String name;
        public int number;
        public String unit_name;
    }

    /**
     * One reward entry: its ContentBean, a continues count, a type, a long sign time and a target
     * date string.
     */
    public static class TreatBean implements Serializable {
        public MyNewSignBean.ContentBean content;
        public int continues;
        public long signtime;
        public String targetdate;
        public int type;
    }
}
