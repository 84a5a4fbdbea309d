/*
 * Plain holder for one user's role entry: user fields, role id, name, type and image, a follow-me
 * flag starting false, and a level.
 */
package com.raldazo.icartoon.model;

public class CircleDetailInfoBean {

    public int id;
    public String user_id;
    public String user_name;
    public String user_sign;
    public String create_time;
    public int role_id;
    public String role_name;
    public String role_type;//角色类型Id
    public int role_ordernum;
    public int relation_id;
    public int relation_type;
    public int status;
    public String role_img_url;

    public boolean is_follow_me = false;//是否已关注我

    public int user_level;//角色等级
}
