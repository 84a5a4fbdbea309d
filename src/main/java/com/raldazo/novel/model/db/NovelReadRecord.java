/*
 * Model class for a DBFlow BaseModel with public fields for one reading record: user and novel
 * ids, chapter counts and order, chapter id, page start index, novel name and cover, collection
 * status and two timestamps.
 */
package com.raldazo.novel.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class NovelReadRecord extends BaseModel {

    public static final String NAME = "NovelReadRecord";

    public int recordId;

    //用户id
    public int Uid;

    //小说id
    public int novelId;

    public int chapterCount;

    public int chapterUnreadNum;

    //章节顺序
    public long chapterOrderNum;

    public long chapterId;

    public long pageBeginIndex;

    //小说名称
    public String novelName;

    //收藏状态
    public boolean statusCollection;

    //记录时间
    public long recordTime;

    //阅读时间
    public long recordReadTime;

    //小说封面
    public String novelCover;

}
