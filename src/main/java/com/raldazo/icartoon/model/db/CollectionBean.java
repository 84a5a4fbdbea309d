/*
 * Holds one collected comic with its newest and last-read chapter, read page, status and clock
 * values. CollectionBean_Table stores id and the fields from comic_name to clockDays. isBook,
 * isLast and bookBean have no column there and keep their defaults after loading.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raldazo.icartoon.model.BookListBean;

import java.io.Serializable;

public class CollectionBean extends BaseModel implements Serializable {
    public static final String NAME = "CollectionBean";
    public long id;

    public boolean isBook = false;
    public boolean isLast = false;

    public String comic_name;
    public String comic_id;
    public long collection_time;//收藏时间
    public String newest_chapter_name;//最新章节名
    public String newest_chapter_id;//最新章节id
    public long newest_create_date;//最新章节创建时间
    public String read_chapter_name;//阅读章节名
    public String read_chapter_id;//阅读章节id
    public int type;
    public int readPage;// 当前阅读页
    public boolean isUpdate;
    public int status;
    public long clockTime;
    public int clockDays;

    public BookListBean bookBean;//不需要存储
}
