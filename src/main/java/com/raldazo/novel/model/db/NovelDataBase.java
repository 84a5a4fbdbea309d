package com.raldazo.novel.model.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * 小说数据库
 */
@Database(name = NovelDataBase.NAME, version = NovelDataBase.VERSION)
public class NovelDataBase {
    /**
     * Database name shared by the novel tables.
     */
    public static final String NAME = "NovelDataBase";

    /**
     * No novel migration exists, so the tables are created as their adapters describe them.
     */
    public static final int VERSION = 1;
}
