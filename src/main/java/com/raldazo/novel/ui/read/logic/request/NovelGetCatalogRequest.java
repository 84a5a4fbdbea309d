/*
 * Holds the novel id of a catalog request, together with the catalog list's refresh header,
 * footer, refresh layout and loading view, so the result handler can update them.
 */
package com.raldazo.novel.ui.read.logic.request;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

/**
 * 获取目录，带上目录列表的刷新、加载视图以便结果返回时更新
 */
public class NovelGetCatalogRequest {
    public int novelId;
    public NovelProgressRefreshView mCatalogCanRefreshHeader;
    public LoadMoreView mCatalogFooter;
    public CanRefreshLayout mCatalogRefresh;
    public NovelProgressLoadingView mCatalogLoadingView;
}
