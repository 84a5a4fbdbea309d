/*
 * Serializable award record: award id and type, a target list, and expiry days, unit and two long
 * expiry times. It also holds repeat rate and unit, plus payment, transaction and user ids.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class IntelligentPaySysBean implements Serializable {
    public int award_id;
    public List<IntelligentPaySysBean.AwardTargetBean> award_target;
    public int award_type;
    public int expire_days;
    public long expire_time;
    public int expire_unit;
    public int id;
    public int intelli_payment_id;
    public int repeate_rate;
    public int repeate_unit;
    public int transaction_id;
    public long true_expire_time;
    public int user_id;

    /**
     * One award target: a double amount, target amount, type and unit as ints, a cascader string
     * with its label, and code, source and user types.
     */
    public static class AwardTargetBean implements Serializable {
        public double amount;
        public String cascader;
        public String cascader_label;
        public int code_id;
        public int source_type;
        public int target_amount;
        public int target_type;
        public int target_unit;
        public int user_type;
    }
}
