/*
 * Serializable tag holder; novel_id is a string here, unlike the int ids in the other beans.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 搜索页标签（热门、历史）
 */
public class NovelTagBean implements Serializable {
    public String novel_id;
    public String source_url;
    public String tag;
    public int tagType;
}
