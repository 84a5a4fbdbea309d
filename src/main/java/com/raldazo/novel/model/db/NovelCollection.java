/*
 * DBFlow table of a user's collected novels, with at most one row per novelId. Each row keeps the
 * collect time, an update time used for sorting, the last-read chapter, page and position, book
 * metadata, the latest chapter and recommendation fields.
 */
package com.raldazo.novel.model.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raldazo.icartoon.model.OpenAdvBean;

import java.io.Serializable;

@Table(database = NovelDataBase.class, name = NovelCollection.NAME)
public class NovelCollection extends BaseModel implements Serializable {
    public static final String NAME = "NovelCollection";

    /**
     * The novel id itself is the key, so a second row for the same novel shares it and does not
     * make a separate row.
     */
    @PrimaryKey(autoincrement = false)
    @Column
    public int novelId;

    @Column
    public long collectTime;

    @Column
    public long updateTime; //用于排序

    @Column
    public long lastReadChapterId;

    @Column
    public long lastReadPage;   //对应被收藏小说目录表中的pageBeginIndex

    /**
     * Chapter position used to compute percentage progress, for example position 50 of
     * totalChapterSize 200 gives 25%.
     */
    @Column
    public int lastReadChapterPosition;   //阅读小说的章节位置，用于计算百分比进度

    @Column
    public long lastReadTime;

    @Column
    public String novelName;

    @Column
    public String novelCover;

    @Column
    public long latestChpapterId;

    @Column
    public String latestChpaterName;

    @Column
    public int totalChapterSize;

    @Column
    public String novelFeature;

    @Column
    public int novelStatus;

    @Column
    public String novelAuthor;

    @Column
    public boolean isRead;

    @Column
    public long recommendBatch;

    @Column
    public int isRecommend;

    @Column
    public String recommendUrl;

    @Column
    public int recommendOrder;

    public transient OpenAdvBean sdkTypeBean;
}
