/*
 * Holds a reading record to report: the novel, the chapter and the page.
 */
package com.raldazo.novel.ui.read.logic.request;

/**
 * 上报阅读记录
 */
public class NovelAddUserReadRequest {
    public int novel_id;
    public long chapter_id;
    public long page;
}
