/*
 * DBFlow table named NovelCatalogTable holding a book's catalog download data and reading chapter
 * for a local user, keyed by pageBeginIndex.
 */
package com.raldazo.novel.model.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 类描述：小说目录
 */
@Table(database = NovelDataBase.class, name = NovelCatalog.NAME)
public class NovelCatalog  extends BaseModel {
    @PrimaryKey(autoincrement = false)
    @Column
    public long pageBeginIndex;

    @Column
    public String download;
    @Column
    public long readingChapterId;

    @Column
    public int novelId;
    @Column
    public int Uid; //本地登录Id
    public static final String NAME = "NovelCatalogTable";
}
