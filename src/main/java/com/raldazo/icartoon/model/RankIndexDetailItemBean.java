package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RankIndexDetailItemBean implements Serializable {
    public List<RankIndexDetailItemBean> arowList;
    public String author_name;
    public int changeindex;
    public int comicSize;
    public String comic_id;
    public String comic_name;
    public long count_num;
    public String headerTitle;
    public String headerType;
    public int layoutId;
    public String sort_typelist;
    public int spanSize;
    public int styleType;
    public String type;
}
