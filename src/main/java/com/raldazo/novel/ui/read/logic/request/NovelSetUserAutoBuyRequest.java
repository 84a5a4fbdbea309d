/*
 * Carries the novel ids and the action of an auto-buy change.
 */
package com.raldazo.novel.ui.read.logic.request;

/**
 * 设置自动购买
 */
public class NovelSetUserAutoBuyRequest {
    public String novel_ids;
    public String action;
}
