/*
 * Holds one recent-read entry: a numeric id plus a comic's name and id and a chapter's name and
 * id.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 最近阅读
 */
public class RecentReadBean extends BaseModel {
    public static final String NAME = "RecentReadBean";

    public long    id;

    public String  comic_name;

    public String  comic_id;

    public String  chapter_name;

    public String  chapter_id;
}
