package com.raldazo.icartoon.model;

import java.io.Serializable;

public class TakeCashSuccessBean implements Serializable{

    /**
     * isbadge : 1
     * cash : 2
     * peoples : 3
     * ecy_coin : 4
     * verify_status : 5////验证状态 0：未实名认证 1：待认证 2：认证成功 3：认证失败
     * user_id : 6
     * act_id : 7
     */

    public int isbadge;
    /**
     * cash holds only whole numbers, whereas remain_cash is a double.
     */
    public int cash;
    public int peoples;
    public int ecy_coin;
    /**
     * Kept apart from ecy_coin.
     */
    public int ecy_coin_ios;
    public int verify_status;
    public int user_id;
    public int act_id;
    public int invite_count;//0-没有邀请人 	1-有邀请人 	2-手机无效
    public double remain_cash;
}
