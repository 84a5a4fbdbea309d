/*
 * Callbacks for adding a novel to the bookshelf or removing it, with an error code and a message
 * on failure.
 */
package com.raldazo.novel.service;

/**
 * 加入或移出书架的结果回调
 */
public interface OnNovelCollectionListener {

    void onSuccess();

    void onFail(int errorCode, String message);
}
