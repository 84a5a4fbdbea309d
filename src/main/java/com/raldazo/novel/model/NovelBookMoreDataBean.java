/*
 * Serializable page holder with two strings and a list of NovelBookMoreBean, which is null until
 * assigned.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 书城栏目“更多”页：标题、简介与小说列表
 */
public class NovelBookMoreDataBean implements Serializable {
    public List<NovelBookMoreBean> list;
    public String novel_book_summary;
    public String novel_book_title;
}
