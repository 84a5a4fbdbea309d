/*
 * Serializable record pairing a list of NovelBookMallOriginalBean with lastTime; novleBooks is
 * null until assigned.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 书城某一分类的全部栏目，lastTime 为本地缓存时间
 */
public class NovelBookMallAllBean implements Serializable {
    public long lastTime;
    public List<NovelBookMallOriginalBean> novleBooks;
}
