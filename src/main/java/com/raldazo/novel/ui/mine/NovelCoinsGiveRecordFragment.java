/*
 * Shows a paged list of coin gift records in a pull-to-refresh list with a load-more footer.
 * initView wires the list, adapter, footer and loading view. initData, the retry button, onRefresh
 * and onLoadMore all call getCoinsIncomeRecord, which posts the shared page and page size to the
 * coin_details endpoint. The reply is parsed into NovelCoinDetailBean and handed to
 * handleGetRecordSuccess, which replaces the adapter's list on page 1 and appends on later pages.
 * The page field is the state shared between the triggers and the reply handling.
 */
package com.raldazo.novel.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelCoinDetailBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.adapter.NovelCoinsGiveAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

/**
 * 描述：小说币赠送记录
 */
public class NovelCoinsGiveRecordFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.loadingView)
    NovelProgressLoadingView loadingView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    private NovelCoinsGiveAdapter novelCoinsRecordAdapter;

    /**
     * One-based page index sent with each request; the value 1 also tells handleGetRecordSuccess
     * to replace rather than append.
     */
    private int page = 1;
    /**
     * Rows asked for per request; a reply with fewer rows than this marks the last page.
     */
    private int pageSize = 20;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_fragment_reward_record);

        refresh.setOnRefreshListener(this);
        footer.setLoadMoreListener(this);
        // Progress is off until the first request switches it on.
        loadingView.setProgress(false, false, "");

        LinearLayoutManagerFix linearLayoutManagerFix = new LinearLayoutManagerFix(context);
        canContentView.setLayoutManager(linearLayoutManagerFix);
        novelCoinsRecordAdapter = new NovelCoinsGiveAdapter(canContentView);
        canContentView.setAdapter(novelCoinsRecordAdapter);
        // The loading view stands in for the list while the adapter holds no rows, so its
        // progress, empty and error states only show on an empty list.
        canContentView.setEmptyView(loadingView);

        footer.attachTo(canContentView, false);
        // Text the footer shows once it reaches the no-more state.
        footer.getTextView().setText(getString(R.string.novel_empty_no_more));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with whatever page is current.
                getCoinsIncomeRecord();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getCoinsIncomeRecord();
    }

    @Override
    public void onRefresh() {
        // Back to the first page so the reply replaces the list instead of appending.
        page = 1;
        getCoinsIncomeRecord();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the reply is treated as the next page and appended.
        page++;
        getCoinsIncomeRecord();
    }

    /**
     * Requests the page held in `page`. With no user bean it returns before showing progress,
     * only ending the refresh and load-more.
     */
    private void getCoinsIncomeRecord() {
        NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        if (novelUserBean == null) {
            refresh.refreshComplete();
            footer.loadMoreComplete();
            return;
        }
        loadingView.setProgress(true, false, "");
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("coin_details"))
                .add("openid", novelUserBean.openid)
                .add("type", novelUserBean.type)
                .add("page", String.valueOf(page))
                .add("size", String.valueOf(pageSize))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The reply can arrive after the host activity is finishing; the views are
                        // left alone then.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Progress is cleared and the empty message set before parsing, so every
                        // early return below still leaves a finished state.
                        loadingView.setProgress(false, false, R.string.novel_record_empty);
                        refresh.refreshComplete();
                        footer.loadMoreComplete();
                        // No status code is checked here; any non-null result goes on to parsing.
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null) {
                            return;
                        }

                        NovelCoinDetailBean novelCoinDetailBeans = null;
                        // Malformed data is caught and logged, leaving the bean null and the
                        // current list unchanged.
                        try {
                            novelCoinDetailBeans = JSON.parseObject(resultBean.data, NovelCoinDetailBean.class);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (novelCoinDetailBeans == null) {
                            return;
                        }
                        handleGetRecordSuccess(novelCoinDetailBeans);
                    }

                    @Override
                    public void onFailure(int reqType, int status, String errorMsg) {
                        super.onFailure(reqType, status, errorMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        refresh.refreshComplete();
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                        refresh.refreshComplete();
                        // Marks the footer as at its end; the next successful reply sets the flag
                        // again from its row count.
                        footer.setNoMore(true);
                    }
                });
    }

    /**
     * Applies one page. The footer's no-more flag is set first, even when the page is empty. An
     * empty first page empties the list.
     */
    private void handleGetRecordSuccess(NovelCoinDetailBean novelCoinsGiveRecordsBeans) {
        // With pageSize 20, a page of 20 rows leaves more to load, while 13 rows or none set
        // no-more.
        footer.setNoMore(novelCoinsGiveRecordsBeans == null || CommunityUtils.isEmpty(novelCoinsGiveRecordsBeans.details) || novelCoinsGiveRecordsBeans.details.size() < pageSize);

        if (novelCoinsGiveRecordsBeans == null || CommunityUtils.isEmpty(novelCoinsGiveRecordsBeans.details)) {
            // Only an empty first page clears the list; an empty later page keeps the rows already
            // loaded.
            if (1 == page) {
                novelCoinsRecordAdapter.clear();
            }
            return;
        }

        if (1 == page) {
            novelCoinsRecordAdapter.setList(novelCoinsGiveRecordsBeans.details);
        } else {
            novelCoinsRecordAdapter.addMoreList(novelCoinsGiveRecordsBeans.details);
        }
    }
}
