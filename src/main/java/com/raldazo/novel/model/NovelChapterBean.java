/*
 * Two public fields: a long chapter id and its name.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 章节id与章节名（评论关联章节用）
 */
public class NovelChapterBean implements Serializable {
    public long novel_chapter_id;
    public String novel_chapter_name;
}
