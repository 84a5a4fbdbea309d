/*
 * Serializable holder for one award record, with its ids, name and status, and the list of awards
 * it contains. Each award carries goods details, target figures, a shipping address and a detail
 * page address.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class AwardRecordBean implements Serializable {
    public int id;
    public int act_award_id;
    public int act_id;
    public int user_id;
    public String name;
    public int status;
    /**
     * Entries are AwardBean, which is marked Serializable.
     */
    public List<AwardBean> award;

    /**
     * Non-static inner class, so each AwardBean holds a reference to an enclosing AwardRecordBean
     * and needs one to be created. Serializing an AwardBean therefore also writes that enclosing
     * record, which is itself Serializable.
     */
    public class AwardBean implements Serializable{
        public int id;
        public int award_type;
        public int award_sub_type;
        public int act_id;
        public int good_id;
        public int status;
        public int user_type;
        public String name;
        public String pass;
        public long got_time;
        public long created_time;
        public long updated_time;
        public String goods_description;
        public String goods_images;
        public int goods_type;
        public int award_limit;
        public String code;
        public String award_name;
        public String award_icon;
        public String target_num;
        public String target_unit;
        public String shiping_addr;
        public String show_url;//详情页地址
    }
}
