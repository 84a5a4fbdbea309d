/*
 * Holds the novel and chapter whose content is requested.
 */
package com.raldazo.novel.ui.read.logic.request;

/**
 * 获取章节内容
 */
public class NovelGetChapterRequest {
    public int novelId;
    public long chapter_id;
}
