/*
 * Holds one page of borrow cards from JSON: data lists the cards, and pager gives the total and
 * the current page.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

/**
 * 漫画借书卡--分页数据
 */
public class ComicBorrowCouponData implements Serializable {


    /**
     * data : [{"id":1,"type":1,"get_num":1,"remain_num":0,"overdue_time":1533069289,"source_type":1,"source_id":"","status":1,"created_time":1533009489,"target_name":"","target_subname":"","target_comic":0,"target_chapter":67,"target_days":0}]
     * pager : {"total":1,"page":1}
     */


    public PagerBean pager;
    public List<ComicBorrowCouponBean> data;

    /**
     * In the sample, total 1 with page 1 describes a single page holding one card.
     */
    public static class PagerBean implements Serializable {
        /**
         * total : 1
         * page : 1
         */

        public int total;
        public int page;
    }
}
