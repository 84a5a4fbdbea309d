/*
 * DBFlow table of browsing history, one row per pageBeginIndex, storing chapter position, book
 * name and cover, browse and read times, chapter count, collection status, novel id and local user
 * id.
 */
package com.raldazo.novel.model.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 类描述：浏览记录
 */
@Table(database = NovelDataBase.class, name = NovelBrowseRecord.NAME)
public class NovelBrowseRecord extends BaseModel {
    @PrimaryKey(autoincrement = false)
    public long pageBeginIndex; //对应收藏表和目录表

    @Column
    public long chapterId;  //章节Id
    @Column
    public long chapterOrderNum;

    @Column
    public String novelName;
    @Column
    public String novelCover;

    @Column
    public long recordTime;//浏览时间
    @Column
    public long recordReadTime;//阅读时间

    @Column
    public int chapterCount;
    @Column
    public boolean statusCollection; //书籍是否被收藏
    @Column
    public int novelId;
    @Column
    public int Uid;

    public static final String NAME = "NovelBrowseRecord";

}
