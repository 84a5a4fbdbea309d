package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class StatRankTypeBean implements Serializable {
    public List<StatRankTypeBean.RankTypeBean> rank_type;
    public List<StatRankTypeBean.StatTypeBean> stat_type;

    /**
     * The rank type a ranking page opens with: the first of rank_type, or null when there is none.
     */
    public StatRankTypeBean.RankTypeBean getCurrentRankTypeBean() {
        if (rank_type == null || rank_type.isEmpty()) {
            return null;
        }
        return rank_type.get(0);
    }

    public static class RankTypeBean implements Serializable {
        public String name;
        public String type;
    }

    public static class StatTypeBean implements Serializable {
        public String name;
        public String type;
    }
}
