/*
 * Holds a recent-read record tied to a user id and a comic: the chapter read and its number, the
 * newest chapter, the total chapter count, and the read and update times as longs. The class
 * extends BaseModel and implements Serializable.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 最近阅读
 */
public class RecentReadComicBean extends BaseModel implements Serializable {
    public static final String NAME = "RecentReadComicBean";

    public long    id;//ID

    public String  user_id;//用户ID

    public String  comic_name;//漫画名称

    public String  comic_id;//漫画ID

    public String  read_chapter_name;//阅读章节名称

    public String  read_chapter_id;//阅读章节ID

    public long    read_chapter_num;//阅读章节号

    public String  last_chapter_name;//最近更新章节名

    public String  last_chapter_id;//最近更新章节ID

    public long    chapter_total_num;//漫画总章节数

    public long    read_time;//阅读时间

    public long    update_time;//更新时间
}
