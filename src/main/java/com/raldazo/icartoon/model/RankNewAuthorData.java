package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

/**
 * 新人榜
 * 新作品 1：新作品热度；2：新作品收藏；3 新作品打赏；
 * 新作者 4 新作者热度；5 新作者订阅 6新作者打赏
 */

public class RankNewAuthorData implements Serializable {

    /**
     * us : {"sort_rank":-1,"sort_cnt":-1,"sort_type":0}
     */
    public CurAuthor us;
    public List<RankNewAuthorBean> list;

    /**
     * The current user's own entry. The sample holds -1 for sort_rank and sort_cnt, so these
     * values can be negative.
     */
    public static class CurAuthor implements Serializable {
        /**
         * sort_rank : -1
         * sort_cnt : -1
         * comic_id : 29428
         * comic_name : 漫画名1
         * level : 13
         */
        public int sort_rank;
        public int level;
        public long sort_cnt;
        public String comic_name;
        public String uname;
        public String comic_id;
    }
}
