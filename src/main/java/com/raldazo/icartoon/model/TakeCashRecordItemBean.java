package com.raldazo.icartoon.model;

import java.io.Serializable;

public class TakeCashRecordItemBean implements Serializable{

    /**
     * user_id : 25758
     * trade_no : 1570527868
     * out_trade_no : DAF231460E5
     * cash : 100
     * withdraw_way : 3 提现方式: 1-主动申请 提现,2-定时提现,3-支付宝提现
     * dest_account :
     * dest_name :
     * status : 1 状态：（1-成功 2-失败 3-审核中 4-审核失败 5-待确认 6-待提现 7-处理中 8-银行卡失败）
     * sucess_time : 1562047013
     * created_time : 1562047003
     */

    public int user_id;
    /**
     * The sample records also carry an id, which has no field here.
     */
    public String trade_no;
    public String out_trade_no;
    /**
     * A double, so fractional amounts survive parsing.
     */
    public double cash;
    public int withdraw_way;
    public String dest_account;
    public String dest_name;
    public int status;
    public long sucess_time;
    /**
     * Unix seconds. In the sample, sucess_time 1562047013 is 10 seconds after created_time
     * 1562047003.
     */
    public long created_time;

}
