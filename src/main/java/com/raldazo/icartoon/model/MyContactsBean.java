/*
 * Contact record that is both Serializable and a DBFlow BaseModel. MyContactsBean_Table maps only
 * some of its fields to columns: opreate_time, roleInfo, isfollow and is_follow_me are not stored.
 */
package com.raldazo.icartoon.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class MyContactsBean extends BaseModel implements Serializable{
    public static final String NAME = "MyContactsBean";
    public long id;
    public String myId;
    public String uid;
    public String uname;
    public String usign;
    public int usex;
    public int ulevel;
    public int productlineid;
    public int isvip;
    /**
     * A fresh instance starts at 2, and this value is written unchanged on insert.
     */
    public int status=2; //0 拉黑，1关注,2陌生人
    public long useTime; //使用频率
    public long opreate_time;
    public CircleUserRoleInfoBean roleInfo;//动态用
    public int isfollow; // 1关注， 0 未关注
    public boolean is_follow_me; // true 关注， false 未关注
}
