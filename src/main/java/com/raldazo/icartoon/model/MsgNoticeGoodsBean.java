package com.raldazo.icartoon.model;

import java.io.Serializable;

public class MsgNoticeGoodsBean implements Serializable{
    /**
     * icon :
     * amount : 10
     * target_name : 漫豆
     * target_type : 50103
     * unit_name :
     */

    public String icon;
    /**
     * amount counts the item named by target_name. The sample above pairs 10 with 漫豆.
     */
    public int amount;
    public String target_name;
    public int target_type;//50108(金币续期卡)   50103(漫币续期卡)  50104(书币续期卡)
    public String unit_name;
    public int target_unit;// 物品id
}
