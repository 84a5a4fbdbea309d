/*
 * Sets up a list screen titled R.string.mine_focus, with pull-to-refresh and a load-more footer.
 * initView binds the views and builds the list, then requestData puts the loading view into its
 * progress state and calls getComicCollectionHistory. The empty message depends on the intent_goto
 * extra. Refresh and load-more gestures are routed to onRefresh and onLoadMore on this activity.
 */
package com.raldazo.icartoon.ui.detail;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.ui.adapter.ComicCollectionHIstoryAdapter;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class ComicCollectionHistoryActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {


    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.line)
    View mLine;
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
    /**
     * Created in initRecyclerView, which initView runs before requestData, so the adapter exists
     * before any fetch.
     */
    private ComicCollectionHIstoryAdapter adapter;

    private int mFansCurrentPage = 1;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_comic_collection_history);
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.mine_focus);

        mCanRefreshHeader.setTimeId("MineBuyHistoryChildActivity");
        initRecyclerView();
        requestData();

    }


    /**
     * Shows the progress state before getComicCollectionHistory is called.
     */
    private void requestData() {
        mLoadingView.setProgress(true, false, "");
        getComicCollectionHistory();
    }

    private void initRecyclerView() {
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        // This activity receives the footer's load-more callbacks and the layout's pull-to-refresh
        // callbacks.
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // The loading view doubles as the empty view, which is why its message is set here.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        // The extra defaults to true when absent, which picks empty_follow; an explicit false
        // picks empty_other_follow.
        boolean isMine = getIntent().getBooleanExtra("intent_goto", true);
        mLoadingView.setMessage(getString(isMine ? R.string.empty_follow : R.string.empty_other_follow));
        adapter = new ComicCollectionHIstoryAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(adapter);

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    public void getComicCollectionHistory() {

    }
}
