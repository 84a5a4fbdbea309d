/*
 * Holds the bookmark to delete, identified by novel, chapter and bid.
 */
package com.raldazo.novel.ui.read.logic.request;

/**
 * 删除书签
 */
public class NovelDelMarkRequest {
    public int novelId;
    public long chapter_id;
    public int bid;
}
