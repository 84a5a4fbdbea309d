/*
 * Field-only serializable holder; novel_renqi and stuatus are strings, while is_free and the word
 * count are ints.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 书城栏目“更多”列表中的一本小说
 */
public class NovelBookMoreBean implements Serializable {
    public String class_name;
    public int is_free;
    public String novel_author_name;
    public String novel_coverimg_addr;
    public String novel_desc;
    public int novel_id;
    public String novel_name;
    public String novel_renqi;
    public int novel_wordscount;
    public String stuatus;
}
