/*
 * Callbacks for a bookshelf sync: the collected novels on success, or an error code on failure.
 */
package com.raldazo.novel.service;

import com.raldazo.novel.model.db.NovelCollection;

import java.util.List;

/**
 * 书架同步结果回调
 */
public interface NovelUpdateListener {

    void onSuccess(List<NovelCollection> list);

    void onFail(int errorCode);
}
