package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 漫画下载记录，一部漫画一行
 */
public class DownLoadBean extends BaseModel {
    /**
     * Matches the table name in DownLoadBean_Table, without the backticks.
     */
    public static final String NAME = "DownLoadBean";

    public long id;

    public String comic_name;

    public String comic_id;

    public long comic_down_count;

    public long comic_size;

    public long download_time;

    public String json;

    public int status;
}
