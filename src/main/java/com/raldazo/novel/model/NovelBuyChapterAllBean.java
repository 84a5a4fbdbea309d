package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelBuyChapterAllBean implements Serializable {
    public List<String> list;
    public long time;
}
