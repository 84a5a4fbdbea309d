/*
 * Serializable support ranking made of ranklist entries, each with user id, name, level, vip flag
 * and a raise string, plus a Self entry that holds only an id and a raise.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class SupportRankBean implements Serializable {
    public List<SupportRankBean.RankBean> ranklist;
    public SupportRankBean.Self self;

    public static class RankBean implements Serializable {
        public int isvip;
        public int level;
        public String raise;
        public String uid;
        public String uname;
    }

    public static class Self implements Serializable {
        public String raise;
        public String uid;
    }
}
