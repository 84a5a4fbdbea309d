package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelBookMallAllBean implements Serializable {
    public long lastTime;
    public List<NovelBookMallOriginalBean> novleBooks;
}
