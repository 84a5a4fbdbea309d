/*
 * Lists authors that match a search key passed in the intent, 20 per page. initView requests page
 * 1 right away. Refresh resets the page to 1 and load-more advances it, and both go through
 * getAuthorData. Its callback replaces the adapter's list on page 1, appends on later pages, and
 * uses the server's total count to decide whether the footer may load more.
 */
package com.raldazo.icartoon.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.AuthorSearchData;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.adapter.KindSearchAuthorAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class KindSearchAuthorActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    KindSearchAuthorAdapter kindSearchAuthorAdapter;
    private int page;
    /**
     * Stays empty if the intent has no search_key extra, and an empty key is still sent in the
     * request.
     */
    private String search_key = "";

    public static void startActivity(Context mContext, String key) {
        Intent intent = new Intent(mContext, KindSearchAuthorActivity.class);
        intent.putExtra("search_key", key);
        Utils.startActivity(null, mContext, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kind_search_author);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.search_author_title);
        Intent intent = getIntent();
        if (intent.hasExtra("search_key")) {
            search_key = intent.getStringExtra("search_key");
        }
        // The loading view doubles as the empty view until results arrive.
        loadingView.setProgress(true, false, "");
        recyclerView.setEmptyView(loadingView);
        LinearLayoutManagerFix auto = new LinearLayoutManagerFix(context);
        recyclerView.setLayoutManager(auto);
        kindSearchAuthorAdapter = new KindSearchAuthorAdapter(recyclerView, search_key);
        recyclerView.setAdapter(kindSearchAuthorAdapter);
        refresh.setOnRefreshListener(this);
        footer.setLoadMoreListener(this);
        footer.attachTo(recyclerView, false);
        // The first load passes isRefresh false, so it shows a progress dialog and sends no
        // refreshTime.
        page = 1;
        getAuthorData(false);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }


    private void getAuthorData(final boolean isRefresh) {
        // The size "20" must match the 20 used in the last-page check in the callback.
        CanOkHttp okHttp = CanOkHttp.getInstance().add("search_key", search_key).add("page", String.valueOf(page)).add("size", "20");
        // Refresh and load-more send refreshTime, while the first load shows a blocking progress
        // dialog instead.
        if (isRefresh) {
            okHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
        } else {
            showProgressDialog("");
        }
        okHttp.url(Utils.getInterfaceApi("searchauthor")).setCacheType(0).setTag(context).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object obj) {
                if (context != null && !context.isFinishing()) {
                    // The footer, refresh header and dialog are all cleared before parsing, so
                    // they stop on every response, including bad ones.
                    footer.loadMoreComplete();
                    refresh.refreshComplete();
                    cancelProgressDialog();
                    ResultBean resultBean = null;
                    try {
                        resultBean = JSON.parseObject(obj.toString(), ResultBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AuthorSearchData searchData = null;
                    if (resultBean != null && resultBean.status == 0) {
                        try {
                            searchData = JSON.parseObject(resultBean.data, AuthorSearchData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A parse failure or a non-zero status ends paging.
                    if (searchData == null) {
                        footer.setNoMore(true);
                    } else {

                        // An empty or missing list leaves the adapter as it is, and only the count
                        // check below applies.
                        if (searchData.list != null && searchData.list.size() != 0) {

                            if (page == 1) {
                                kindSearchAuthorAdapter.setList(searchData.list);
                                footer.setNoMore(false);
                            } else {
                                kindSearchAuthorAdapter.addMoreList(searchData.list);
                            }
                        }
                        // 判断是否最后页
                        if ((page * 20) >= searchData.count) {
                            // Reached when the pages loaded so far cover the total count. For
                            // example, with count 45, page 2 gives 40 and keeps paging, while page
                            // 3 gives 60 and stops.
                            footer.setNoMore(true);
                        }
                    }

                }
            }

            @Override
            public void onFailure(int requestId, int statusCode, String message) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // On failure the loading indicators are stopped and paging ends.
                footer.loadMoreComplete();
                refresh.refreshComplete();
                footer.setNoMore(true);
                cancelProgressDialog();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, and isRefresh true means no progress dialog for
        // load-more.
        page += 1;
        getAuthorData(true);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the callback replace the list instead of appending to it.
        page = 1;
        getAuthorData(true);
    }
}
