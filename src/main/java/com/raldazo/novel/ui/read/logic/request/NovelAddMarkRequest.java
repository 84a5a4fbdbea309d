/*
 * Holds a bookmark to add: the novel, the chapter, the location, the title and the content.
 */
package com.raldazo.novel.ui.read.logic.request;

/**
 * 添加书签
 */
public class NovelAddMarkRequest {
    public int novelId;
    public long chapter_id;
    public String content;
    public int location;
    public String title;
}
