/*
 * DBFlow table that logs deleted novels, with the delete time and recommend batch.
 */
package com.raldazo.novel.model.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 类描述：删除表，用于记录删除了的小说
 */
@Table(database = NovelDataBase.class, name = NovelCollectionDelete.NAME)
public class NovelCollectionDelete extends BaseModel implements Serializable {
    public static final String NAME = "NovelCollectionDelete";

    @PrimaryKey(autoincrement = true)
    @Column
    public int _id;

    @Column
    public int novelId;

    @Column
    public long deleteTime;

    @Column
    public long recommendBatch;
}
