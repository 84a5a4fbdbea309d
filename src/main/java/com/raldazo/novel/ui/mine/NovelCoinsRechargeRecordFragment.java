/*
 * Shows a paged list of coin recharge records in a pull-to-refresh list with a load-more footer.
 * The initial load, the retry button, onRefresh and onLoadMore all call getCoinsIncomeRecord,
 * which posts the page and page size to the getuserrechargelist endpoint. A status-200 reply is
 * parsed into NovelCoinsIncomeRecordsBean and passed to handleGetRecordSuccess. That method sets
 * the footer's no-more flag from the page length, then replaces the adapter's list on page 1 or
 * appends on later pages.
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
import com.raldazo.novel.model.NovelCoinsIncomeRecordsBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.adapter.NovelCoinsRecordAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

/**
 * 描述：小说币充值记录
 */
public class NovelCoinsRechargeRecordFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.loadingView)
    NovelProgressLoadingView loadingView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    private NovelCoinsRecordAdapter novelCoinsRecordAdapter;

    /**
     * One-based page index; the value 1 means the reply replaces the list instead of appending.
     */
    private int page = 1;
    /**
     * A reply with fewer rows than this is taken as the last page.
     */
    private int pageSize = 20;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Same layout as the gift-record screen, with the same four view ids.
        setContentView(R.layout.novel_fragment_reward_record);

        refresh.setOnRefreshListener(this);
        footer.setLoadMoreListener(this);
        loadingView.setProgress(false, false, "");

        LinearLayoutManagerFix linearLayoutManagerFix = new LinearLayoutManagerFix(context);
        canContentView.setLayoutManager(linearLayoutManagerFix);
        novelCoinsRecordAdapter = new NovelCoinsRecordAdapter(canContentView);
        canContentView.setAdapter(novelCoinsRecordAdapter);
        // The loading view shows in place of the list only while the adapter is empty.
        canContentView.setEmptyView(loadingView);

        footer.attachTo(canContentView, false);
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
        // Back to the first page so the reply replaces the list.
        page = 1;
        getCoinsIncomeRecord();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the reply is appended as the next page.
        page++;
        getCoinsIncomeRecord();
    }

    private void getCoinsIncomeRecord() {
        NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        // With no user bean it returns at once, without showing progress and without ending the
        // refresh or load-more state.
        if (novelUserBean == null) {
            return;
        }
        loadingView.setProgress(true, false, "");
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getuserrechargelist"))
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
                        // Settled before parsing so every early return below still leaves progress
                        // off and spinners stopped.
                        loadingView.setProgress(false, false, R.string.novel_record_empty);
                        refresh.refreshComplete();
                        footer.loadMoreComplete();
                        ResultBean resultBean = Utils.getResultBean(response);
                        // A missing result or a non-200 status leaves the list unchanged.
                        if (resultBean == null || resultBean.status != 200) {
                            return;
                        }

                        NovelCoinsIncomeRecordsBean novelCoinsIncomeRecordsBean = null;
                        try {
                            // Malformed data is caught and logged, leaving the bean null so
                            // nothing is applied.
                            novelCoinsIncomeRecordsBean = JSON.parseObject(resultBean.data, NovelCoinsIncomeRecordsBean.class);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (novelCoinsIncomeRecordsBean == null) {
                            return;
                        }
                        handleGetRecordSuccess(novelCoinsIncomeRecordsBean);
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
                        // Marks the footer as at its end until a later successful reply sets the
                        // flag again.
                        footer.setNoMore(true);
                    }
                });
    }

    private void handleGetRecordSuccess(NovelCoinsIncomeRecordsBean novelCoinsGiveRecordsBeans) {
        // With pageSize 20, a page of 20 rows leaves more to load; 13 rows or an empty list set
        // no-more.
        footer.setNoMore(CommunityUtils.isEmpty(novelCoinsGiveRecordsBeans.list) || novelCoinsGiveRecordsBeans.list.size() < pageSize);

        if (CommunityUtils.isEmpty(novelCoinsGiveRecordsBeans.list)) {
            // Only an empty first page clears; an empty later page keeps the rows already loaded.
            if (1 == page) {
                novelCoinsRecordAdapter.clear();
            }
            return;
        }

        if (1 == page) {
            novelCoinsRecordAdapter.setList(novelCoinsGiveRecordsBeans.list);
        } else {
            novelCoinsRecordAdapter.addMoreList(novelCoinsGiveRecordsBeans.list);
        }
    }
}
