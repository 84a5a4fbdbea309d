/*
 * Plain row holder for download records: its public fields map one to one to the
 * VideoDownloadTable columns that VCDownloadModel_Table reads and writes by name, and NAME gives
 * the table name.
 */
package com.raldazo.video.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 下载Table
 */
public class VCDownloadModel extends BaseModel {
    public static final String NAME = "VideoDownloadTable";
    public int id;
    public String Uid;
    public int anim_id;
    public String anim_name;
    public long down_count;
    public long size;
    public long download_time;
    public int status;
    public boolean downloading;
    public boolean downloaded;
    public String cover;
}
