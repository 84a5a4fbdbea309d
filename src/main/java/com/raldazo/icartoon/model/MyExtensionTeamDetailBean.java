/*
 * One transaction entry for a team member; cash and ecy_count are Strings, not numbers, so any
 * arithmetic needs parsing first.
 */
package com.raldazo.icartoon.model;

public class MyExtensionTeamDetailBean {
    public int id;
    public long created_time;
    public int transaction_type;
    public String content;	//		下线用户订单使用的积分
    public String cash;
    public String ecy_count;
    public int father_user_id;
    public int user_id;
}
