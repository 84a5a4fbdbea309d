/*
 * Serializable classification node whose data list holds nested NovelClassifyBean children, so
 * categories can form a tree of any depth.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 小说分类（可含子分类）
 */
public class NovelClassifyBean implements Serializable {
    public String class_cover_img;
    public int class_father_id;
    public int class_id;
    public String class_name;
    public int class_novel_num;
    public List<NovelClassifyBean> data;
}
