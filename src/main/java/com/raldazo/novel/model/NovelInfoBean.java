/*
 * Flat, serializable bundle of novel facts together with catalogBeanList, which holds chapters as
 * NovelSeasonBean.CatalogBean entries; novel_dashang and novel_yuepiao are longs, while
 * novel_total_price, novelId and authorId are ints.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 阅读页使用的小说信息与全部章节
 */
public class NovelInfoBean implements Serializable {
    public String author;
    public int authorId;
    public String authorSay;
    public String author_headimg;
    public List<NovelSeasonBean.CatalogBean> catalogBeanList;
    public String copyright;
    public String copyright2;
    public String coverAddr;
    public String introduction;
    public int novelId;
    public String novelName;
    public long novel_dashang;
    public String novel_message;
    public int novel_status;
    public int novel_total_price;
    public long novel_yuepiao;
    public String path;
}
