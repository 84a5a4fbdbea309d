/*
 * One fan rank row: Uname, an int count and headpic.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 粉丝榜中的一位用户
 */
public class NovelFansRankBean implements Serializable {
    public String Uname;
    public int count;
    public String headpic;
}
