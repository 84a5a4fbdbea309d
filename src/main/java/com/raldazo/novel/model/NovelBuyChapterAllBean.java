/*
 * Serializable holder of chapter ids as strings, plus a long time.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户已购章节id列表，time 为本地缓存时间
 */
public class NovelBuyChapterAllBean implements Serializable {
    public List<String> list;
    public long time;
}
