/*
 * Public list and time fields with no checks; whoever caches it must set time.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 小说全部卷目录，time 为本地缓存时间
 */
public class NovelSeasonAllBean implements Serializable {
    public List<NovelSeasonBean> list;
    public long time;
}
