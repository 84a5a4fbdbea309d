/*
 * Serializable user entry with id, name, sex, vip flag, level and two long counts.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class RecommendRankListBean implements Serializable {
    public String Uid;
    public String Uname;
    public int Usex;
    public int isvip;
    public int level;
    public long numoftimes;
    public long numofyuepiao;
}
