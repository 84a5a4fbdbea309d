package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelBookBean implements Serializable {
    public NovelBookMallBean header;
    public List<NovelBookMallBean> list;
    public int styleType;
}
