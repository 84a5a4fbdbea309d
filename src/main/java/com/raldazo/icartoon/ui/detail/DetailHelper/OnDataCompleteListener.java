/*
 * Declares the callbacks through which the comic detail screen's data work reports its results;
 * each kind of result arrives through its own method.
 */
package com.raldazo.icartoon.ui.detail.DetailHelper;

import android.view.View;

import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;

import java.util.List;

/**
 * 漫画详情数据回调：收藏结果、章节下载点击、已购章节、评论数
 */
public interface OnDataCompleteListener {

    void onCollectionAdd(String msg, boolean isSuccess);

    void onDownload(ChapterListItemBean bean, DownLoadItemBean downLoadItemBean, View view);

    void onBuyChapter(List<String> list);

    void onCommentNum(long num);
}
