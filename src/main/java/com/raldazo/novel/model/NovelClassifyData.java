package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelClassifyData implements Serializable {
    public List<NovelClassifyBean> child;
    public int class_id;
    public String class_name;
    public List<NovelClassifyBean> data;
}
