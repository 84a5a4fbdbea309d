/*
 * Holds the novel id of a bookmark request, together with the bookmark list's refresh header,
 * footer, refresh layout and loading view, so the result handler can update them.
 */
package com.raldazo.novel.ui.read.logic.request;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

/**
 * 获取书签，带上书签列表的刷新、加载视图以便结果返回时更新
 */
public class NovelGetMarkRequest {
    public int novelId;
    public NovelProgressRefreshView mMarkCanRefreshHeader;
    public LoadMoreView mMarkFooter;
    public CanRefreshLayout mMarkRefresh;
    public NovelProgressLoadingView mMarkLoadingView;
}
