package com.raldazo.novel.model;

import java.io.Serializable;

public class NovelFansRankBean implements Serializable {
    public String Uname;
    public int count;
    public String headpic;
}
