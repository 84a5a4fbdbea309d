package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelSeasonAllBean implements Serializable {
    public List<NovelSeasonBean> list;
    public long time;
}
