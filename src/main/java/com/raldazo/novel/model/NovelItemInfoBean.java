/*
 * Plain serializable holder; novel_renqi, novel_status and novel_wordscount are strings while
 * is_free and novel_id are ints, so numeric work on the string fields needs parsing.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 书城栏目中的一本小说
 */
public class NovelItemInfoBean implements Serializable {
    public String action_url;
    public int is_free;
    public String novel_author_name;
    public String novel_book_list_content;
    public String novel_coverimg_addr;
    public String novel_des;
    public int novel_id;
    public String novel_name;
    public String novel_renqi;
    public String novel_status;
    public String novel_type2;
    public String novel_type3;
    public String novel_wordscount;
}
