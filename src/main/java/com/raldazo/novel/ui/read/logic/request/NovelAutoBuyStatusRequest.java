/*
 * Holds the id of the novel whose auto-buy status is requested.
 */
package com.raldazo.novel.ui.read.logic.request;

/**
 * 获取单本小说的自动购买状态
 */
public class NovelAutoBuyStatusRequest {
    public int novelId;
}
