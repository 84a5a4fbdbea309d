/*
 * Serializable holder for one category, carrying two separate NovelClassifyBean lists, child and
 * data, beside its id and name.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分类页数据：一级分类及其子分类
 */
public class NovelClassifyData implements Serializable {
    public List<NovelClassifyBean> child;
    public int class_id;
    public String class_name;
    public List<NovelClassifyBean> data;
}
