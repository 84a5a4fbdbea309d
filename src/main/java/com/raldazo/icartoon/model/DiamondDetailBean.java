/*
 * Plain holder for two diamond counts and a list of DiamondRecord entries.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户钻石明细
 */
public class DiamondDetailBean implements Serializable{

    public int diamonds;
    public int recharge_diamonds;
    public List<DiamondRecord> list;

    /**
     * A non-static inner class, so each record holds a reference to an enclosing
     * DiamondDetailBean, and outside code needs one to construct it.
     */
    public class DiamondRecord implements Serializable {
        //钻石意义
        public static final int DIAMOND_TYPE_REWARD = 5;// 打赏
        public static final int DIAMOND_TYPE_RECHARGE = 13;// 充值

        public long time;
        public int type;
        public String content;
        public String number;
        public int gifts;
        public String comic_id;
        public String comic_name;
    }
}
