package com.raldazo.icartoon.model.db;

import java.io.Serializable;

public class IntelligentPayBean implements Serializable {
    public double amount;
    public U_award_id award_id;
    public U_award_type award_type;
    public U_cascader cascader;
    public U_cascader_label cascader_label;
    public int code_id;
    public U_expire_days expire_days;
    public U_expire_time expire_time;
    public U_expire_unit expire_unit;
    public U_id id;
    public U_intelli_payment_id intelli_payment_id;
    public int left_day;
    public U_repeate_rate repeate_rate;
    public U_repeate_unit repeate_unit;
    public int server_time;
    public int source_type;
    public U_target_amount target_amount;
    public U_target_type target_type;
    public U_target_unit target_unit;
    public U_transaction_id transaction_id;
    public int true_expire_time;
    public int user_id;
    public int user_type;
    public boolean expire;

    public boolean isExpire() {
        return expire;
    }
    public static class U_award_id extends java.util.ArrayList<U_award_id.E> { public static class E {} }
    public static class U_award_type extends java.util.ArrayList<U_award_type.E> { public static class E {} }
    public static class U_cascader extends java.util.ArrayList<U_cascader.E> { public static class E {} }
    public static class U_cascader_label extends java.util.ArrayList<U_cascader_label.E> { public static class E {} }
    public static class U_expire_days extends java.util.ArrayList<U_expire_days.E> { public static class E {} }
    public static class U_expire_time extends java.util.ArrayList<U_expire_time.E> { public static class E {} }
    public static class U_expire_unit extends java.util.ArrayList<U_expire_unit.E> { public static class E {} }
    public static class U_id extends java.util.ArrayList<U_id.E> { public static class E {} }
    public static class U_intelli_payment_id extends java.util.ArrayList<U_intelli_payment_id.E> { public static class E {} }
    public static class U_repeate_rate extends java.util.ArrayList<U_repeate_rate.E> { public static class E {} }
    public static class U_repeate_unit extends java.util.ArrayList<U_repeate_unit.E> { public static class E {} }
    public static class U_target_amount extends java.util.ArrayList<U_target_amount.E> { public static class E {} }
    public static class U_target_type extends java.util.ArrayList<U_target_type.E> { public static class E {} }
    public static class U_target_unit extends java.util.ArrayList<U_target_unit.E> { public static class E {} }
    public static class U_transaction_id extends java.util.ArrayList<U_transaction_id.E> { public static class E {} }
}
