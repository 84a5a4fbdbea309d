/*
 * Serializable data holder, with no behavior, for one award: ids, type codes, status, name, goods
 * details, a limit, a code, and got, created and updated times as longs.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class AwardDetailsBean implements Serializable {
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

}
