package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class StatRankTypeBean implements Serializable {
    public List<StatRankTypeBean.RankTypeBean> rank_type;
    public List<StatRankTypeBean.StatTypeBean> stat_type;
    public StatRankTypeBean.RankTypeBean currentRankTypeBean;

    public StatRankTypeBean.RankTypeBean getCurrentRankTypeBean() {
        return currentRankTypeBean;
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
