/*
 * Holds one page of withdrawal records: a list of TakeCashRecordItemBean plus a pager with total
 * and page.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class TakeCashRecordBean implements Serializable{

    /**
     * list : [{"id":9,"user_id":25758,"trade_no":"1570527868","out_trade_no":"DAF231460E5","cash":100,"withdraw_way":3,"dest_account":"","dest_name":"","status":1,"sucess_time":1562047013,"created_time":1562047003,"desc":""},{"id":8,"user_id":25758,"trade_no":"1570527868","out_trade_no":"FC603FFB0C57","cash":200,"withdraw_way":3,"dest_account":"","dest_name":"","status":1,"sucess_time":1562046540,"created_time":1562046528,"desc":""}]
     * pager : {"total":6,"page":1}
     */

    public PagerBean pager;
    public List<TakeCashRecordItemBean> list;

    /**
     * PagerBean is an inner class, not a static one. Each instance keeps a reference to its
     * enclosing TakeCashRecordBean and is serialized along with it.
     */
    public class PagerBean implements Serializable{
        /**
         * total : 6
         * page : 1
         */
        public int total;
        public int page;
    }

}
