/*
 * Serializable share list entry with user id, name, sex, vip flag and level, along with gift,
 * book, score, status, target, time and a worn badge.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ShareListBean implements Serializable {
    public int Lnumber;
    public String Uid;
    public String Uname;
    public int Usex;
    public String book;
    public String giftname;
    public int isvip;
    public int level;
    public int score;
    public int status;
    public String target;
    public long time;
    public UserWearBadgeBean userWearBadgeBean;
}
