/*
 * Serializable holder for the current smart-purchase mode, the modes available, and the member,
 * borrow-card and ad data that go with it.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

/**
 * Desc 智能购买对象
 */
public class AutoBuyTypeBean implements Serializable {
    public int type;//当前模式类型，默认为0
    public List<Integer> ableBuyTypes;//当前可用的智能购买模式
    public long createTime;//创建模式时间
    public FreeReadBean vipReadBean;//会员信息
    public FreeReadBean borrowReadBean;//借阅卡信息
    public AdvShowIPayBean advShowIPayBean;//广告对象

    public AutoBuyTypeBean(){
        // Stamped at construction in seconds: the milliseconds are divided by 1000 and the
        // remainder is dropped.
        createTime = System.currentTimeMillis()/1000;
    }
}
