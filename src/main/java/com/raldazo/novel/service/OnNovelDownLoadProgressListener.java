/*
 * Callbacks for a chapter download: the start, per-chapter progress, completion of one novel with
 * its task and chapter ids, overall completion, and failure.
 */
package com.raldazo.novel.service;

import com.raldazo.novel.model.NovelSeasonBean;

import java.util.ArrayList;

/**
 * 小说章节下载进度回调
 */
public interface OnNovelDownLoadProgressListener {

    void onDownLoadNovelStart(int novelId);

    void onDownLoadNovelProgress(int novelId, NovelSeasonBean.CatalogBean bean);

    void onDownLoadNovelComplete(int novelId, int task, ArrayList<Long> chapterArr);

    void onDownLoadComplete();

    void onDownLoadFail();
}
