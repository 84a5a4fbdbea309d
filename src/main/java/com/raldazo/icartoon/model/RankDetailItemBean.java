package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RankDetailItemBean implements Serializable {
    public List<RankDetailItemBean> arowList;
    public String author;
    public int changeindex;
    public int comicSize;
    public String comic_id;
    public List<String> comic_type;
    public String headerTitle;
    public String headerType;
    public int layoutId;
    public String name;
    public String num;
    public int spanSize;
    public int styleType;
}
