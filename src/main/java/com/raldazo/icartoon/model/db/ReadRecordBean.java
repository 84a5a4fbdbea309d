/*
 * Holds one record's values as public fields with no logic of its own; extending DBFlow's
 * BaseModel lets an instance save, update, delete or load itself through the library's generated
 * adapter for this class.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 阅读记录
 */
public class ReadRecordBean extends BaseModel {
    /**
     * Matches the table name in ReadRecordBean_Table, without the backticks.
     */
    public static final String NAME = "ReadRecordBean";

    public long id;

    public String comic_name;

    public String comic_id;

    public long collection_time;

    public String newest_chapter_name;

    public String newest_chapter_id;

    public long newest_create_date;

    public String chapter_name;

    public String chapter_id;

    public String chapter_topic_id;

    public int readPages;

    public int chapterPages;

    public int readProgress;

    public boolean isUpdate;
}
