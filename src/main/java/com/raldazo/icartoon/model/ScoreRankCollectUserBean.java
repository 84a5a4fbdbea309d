/*
 * Serializable score summary: RankListBean holds five per-score counts from pingfen_1 to
 * pingfen_5, a pingfen_all count and a shoucang count, and topuser lists TopUserBean entries, each
 * holding only a LUid.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class ScoreRankCollectUserBean implements Serializable {
    public ScoreRankCollectUserBean.RankListBean ranklist;
    public List<ScoreRankCollectUserBean.TopUserBean> topuser;

    public static class RankListBean implements Serializable {
        public long pingfen_1;
        public long pingfen_2;
        public long pingfen_3;
        public long pingfen_4;
        public long pingfen_5;
        public long pingfen_all;
        public long shoucang;
    }

    public static class TopUserBean implements Serializable {
        public String LUid;
    }
}
