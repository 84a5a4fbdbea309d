package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * One award target of an intelligent-payment entry (free reading, auto ads ...), saved per user.
 * server_time and left_day are not stored: they are set when the rows are checked against the
 * server time.
 */
public class IntelligentPayBean extends BaseModel implements Serializable {
    public static final String NAME = "IntelligentPayBean";
    public int id;
    public int code_id;
    public int user_id;
    public int intelli_payment_id;
    public int transaction_id;
    public int award_type;
    public int award_id;
    public double amount;
    public int source_type;
    public int user_type;
    public int target_type;
    public int target_amount;
    public int target_unit;
    public String cascader;
    public String cascader_label;
    public long expire_time;
    public int expire_days;
    public int expire_unit;
    /*真实过期时间 毫秒*/
    public long true_expire_time;
    public int repeate_rate;
    public int repeate_unit;

    /*服务器时间 毫秒，不存储*/
    public long server_time;
    /*剩余免费天数，不存储*/
    public int left_day;

    /**
     * Expired once the server time has reached true_expire_time. Needs server_time set first.
     */
    public boolean isExpire() {
        return true_expire_time <= server_time;
    }
}
