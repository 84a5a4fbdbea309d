/*
 * Chapter data kept in private fields, each with a getter that returns it as stored and a setter
 * that assigns it without checks. The price, limit_free and isbuy values are ints, so callers
 * compare numbers rather than booleans. Because the class is Serializable, every field, the
 * content string included, is written out with the object.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 章节内容
 */
public class NovelChapterDetailBean implements Serializable {
    private int novel_id;
    private int novel_chapter_id;
    private String novel_chapter_name;
    /**
     * Holds the chapter text as a single string, which is null until set.
     */
    private String novel_chapter_content;
    private String novel_chapter_desc;
    /**
     * An int with no link, inside this bean, to limit_free or isbuy; callers combine them.
     */
    private int novel_chapter_price;
    private int limit_free;//是否限免
    private int isbuy;//是否已购买

    public int getNovel_id() {
        return novel_id;
    }

    public void setNovel_id(int novel_id) {
        this.novel_id = novel_id;
    }

    public int getNovel_chapter_id() {
        return novel_chapter_id;
    }

    public void setNovel_chapter_id(int novel_chapter_id) {
        this.novel_chapter_id = novel_chapter_id;
    }

    public String getNovel_chapter_name() {
        return novel_chapter_name;
    }

    public void setNovel_chapter_name(String novel_chapter_name) {
        this.novel_chapter_name = novel_chapter_name;
    }

    public String getNovel_chapter_content() {
        return novel_chapter_content;
    }

    public void setNovel_chapter_content(String novel_chapter_content) {
        this.novel_chapter_content = novel_chapter_content;
    }

    public String getNovel_chapter_desc() {
        return novel_chapter_desc;
    }

    public void setNovel_chapter_desc(String novel_chapter_desc) {
        this.novel_chapter_desc = novel_chapter_desc;
    }

    public int getNovel_chapter_price() {
        return novel_chapter_price;
    }

    public void setNovel_chapter_price(int novel_chapter_price) {
        this.novel_chapter_price = novel_chapter_price;
    }

    public int getLimit_free() {
        return limit_free;
    }

    public void setLimit_free(int limit_free) {
        this.limit_free = limit_free;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }
}
