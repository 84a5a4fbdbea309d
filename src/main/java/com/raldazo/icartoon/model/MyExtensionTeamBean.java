/*
 * One member of a user's promotion team: user and parent ids, name, level, a vip flag and the
 * accumulated cash as a double.
 */
package com.raldazo.icartoon.model;

public class MyExtensionTeamBean {
    public int id;
    public int father_user_id;
    public int  user_id;
    public String user_name;
    public int user_level;
    public int isvip;
    public double cash;//累计推广赚金币
}
