/*
 * Gives every OnDataCompleteListener callback a no-op body, so an anonymous subclass can handle
 * one result, such as the comment count, and silently drop the rest.
 */
package com.raldazo.icartoon.ui.detail.DetailHelper;

import android.view.View;

import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;

import java.util.List;

/**
 * OnDataCompleteListener with empty methods, so a caller overrides only what it needs.
 */
public class OnDataCompleteListenerImp implements OnDataCompleteListener {

    /**
     * No-op, so collection results are ignored unless overridden.
     */
    @Override
    public void onCollectionAdd(String msg, boolean isSuccess) {

    }

    @Override
    public void onDownload(ChapterListItemBean bean, DownLoadItemBean downLoadItemBean, View view) {

    }

    @Override
    public void onBuyChapter(List<String> list) {

    }

    @Override
    public void onCommentNum(long num) {

    }
}
