/*
 * Plain row holder for viewing history: its public fields carry the user, the title, the chapter
 * or episode with its cover, the watched and total durations, a record time and an update flag,
 * and NAME gives the table name.
 */
package com.raldazo.video.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 历史记录Table
 */
public class VCRecordModel extends BaseModel {
    public static final String NAME = "VideoRecordTable";

    public int id;
    public String Uid; //用户id
    public int type; //类型
    public int comicId; //漫画或者动画id
    public String comicName;//漫画或者动画名称
    public long childId; //章节或者分集id
    public String cover;
    public String chapterName;//章节或者分集名称
    public String chapterTitle;
    public long totalDuration; //video总时长
    public long watchDuration; //观看时长
    public long recordTime; //记录时间
    public boolean isUpdate; //是否更新过

}
