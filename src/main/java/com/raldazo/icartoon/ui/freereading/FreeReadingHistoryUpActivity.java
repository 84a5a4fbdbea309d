/*
 * Shows a paged list of free reading history records for the type passed to startActivity.
 * initData shows the loading view and calls onRefresh, which resets to page 1. Pull to refresh,
 * the try again button and the load more footer all go through getHistoryData. That method posts
 * the user's auth code, type, page and size, then fills the adapter from the items of the reply.
 * The page field advances only after a reply is parsed, so a failed request asks for the same page
 * again.
 */
package com.raldazo.icartoon.ui.freereading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.FreeReadingHistoryUpBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.FreeReadingHistoryUpAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 免费阅读历史 of one free reading event type ("6" 抢先看, "7" 晚看), page by page; a row opens its
 * detail. Same screen as FreeReadingHistoryActivity, for the events that log per type.
 */
public class FreeReadingHistoryUpActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    /**
     * Page size sent to the server. A reply with fewer items than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.tool_bar)//标题
            MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    private FreeReadingHistoryUpAdapter mAdapter;
    private String type;
    /**
     * Next page to request, counted from 1.
     */
    private int page = 1;

    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, FreeReadingHistoryUpActivity.class);
        intent.putExtra("intent_type", type);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_free_reading_history);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.free_reading_history);
        // Read once here; every request of this screen sends it.
        type = getIntent().getStringExtra("intent_type");
        // The header keeps its last refresh time under this id, apart from other lists.
        mCanRefreshHeader.setTimeId("FreeReadingHistoryUpActivity");//保存时间
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // While the list is empty, the loading view stands in its place.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);
        mLoadingView.setMessage(getString(R.string.empty_other_book));
        mAdapter = new FreeReadingHistoryUpAdapter(mRecyclerViewEmpty, context);
        mRecyclerViewEmpty.setAdapter(mAdapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows progress again before reloading from page 1.
                mLoadingView.setProgress(true, false, "");
                onRefresh();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getHistoryData();
    }

    @Override
    public void onLoadMore() {
        // Asks for whatever page is stored, so after a failed load more the same page is requested
        // again.
        getHistoryData();
    }

    private void getHistoryData() {
        UserBean userBean = App.getInstance().getUserBean();
        // Without a logged in user there is nothing to ask for. All three indicators are stopped
        // and the list stays as it is.
        if (userBean == null || userBean.task_data == null) {
            mLoadingView.setProgress(false, false, "");
            mRefresh.refreshComplete();
            mFooter.loadMoreComplete();
            return;
        }
        // Captured so the reply is placed by the page it asked for. Page 1 replaces the list, any
        // later page is appended, and the next page becomes this one plus one.
        final int requestPage = page;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("free_read_history").trim())
                .add("userauth", userBean.task_data.authcode)
                .add("type", type)
                .add("page", String.valueOf(requestPage))
                .add("size", String.valueOf(PAGE_SIZE))
                .setTag(context).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The reply can arrive after the activity has closed; its views are then
                        // left alone.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // All three indicators are stopped before the reply is looked at, so a bad
                        // status still ends the spinners.
                        mLoadingView.setProgress(false, false, "");
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                        ResultBean basebean = Utils.getResultBean(response);
                        // Status 0 is the only success. Any other status, or a reply that cannot
                        // be read, leaves the list and the page as they are.
                        if (basebean != null && basebean.status == 0) {
                            mCanRefreshHeader.putRefreshTime();
                            try {
                                JSONObject data = JSON.parseObject(basebean.data);
                                // A missing data object or items array gives a null list. That
                                // list is handed to the adapter as is and marks the end of the
                                // list.
                                JSONArray array = data == null ? null : data.getJSONArray("items");
                                List<FreeReadingHistoryUpBean.ItemsBean> items = array == null ? null : array.toJavaList(FreeReadingHistoryUpBean.ItemsBean.class);
                                if (requestPage == 1) {
                                    mAdapter.setList(items);
                                } else {
                                    mAdapter.addMoreList(items);
                                }
                                // With a size of 20, a page of 20 items keeps load more on, while
                                // a page of 7 items or none turns it off.
                                mFooter.setNoMore(items == null || items.size() < PAGE_SIZE);
                                page = requestPage + 1;
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, int errorType, String errorMessage) {
                        super.onFailure(status, errorType, errorMessage);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // A failure shows the network error message in the loading view, where a
                        // successful empty stop shows none.
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                    }
                });
    }
}
