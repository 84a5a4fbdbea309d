/*
 * Serializable field holder for one shelf entry; the times and the latest chapter id are longs,
 * and the other numbers are ints.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 服务端书架中的一本小说
 */
public class NovelBookCaseBean implements Serializable {
    public long collect_time;
    public String novel_author_name;
    public String novel_coverimg_addr;
    public String novel_feature;
    public int novel_id;
    public int novel_isrecommend;
    public long novel_latest_chapter_id;
    public String novel_latest_chapter_name;
    public String novel_name;
    public int novel_status;
    public long novel_update_time;
}
