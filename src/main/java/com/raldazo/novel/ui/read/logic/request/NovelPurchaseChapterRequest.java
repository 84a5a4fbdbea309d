/*
 * Carries the chapter ids to buy, joined by commas into one string.
 */
package com.raldazo.novel.ui.read.logic.request;

/**
 * 购买章节，chapter_ids 为逗号分隔的章节id
 */
public class NovelPurchaseChapterRequest {
    public String chapter_ids;
}
