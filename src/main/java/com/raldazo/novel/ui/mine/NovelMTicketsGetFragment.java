/*
 * Shows a paged list of month-ticket records fetched from the getmonthticketlist endpoint with
 * action "get", in a RecyclerViewEmpty whose empty view is a loading view and whose footer drives
 * load-more. initView builds the list, and initData requests the first page. onLoadMore,
 * pageRefresh and the retry button all go through getTicketsUseRecord, which reads the shared page
 * counter. The response callback parses the result and passes it to handleGetRecordSuccess. That
 * method replaces the list on page 1, appends on later pages, and decides from the page size
 * whether more pages remain.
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
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelMonthTicketsRecordsBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.adapter.NovelMTicketsRecordAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

/**
 * 月票记录
 */
public class NovelMTicketsGetFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    @BindView(4365)
    RecyclerViewEmpty canContentView;
    @BindView(4780)
    LoadMoreView footer;
    @BindView(6467)
    NovelProgressLoadingView loadingView;

    private NovelMTicketsRecordAdapter novelMTicketsRecordAdapter;

    /**
     * One-based page number sent with each request. A value of 1 makes the result replace the
     * list, and higher values append. onLoadMore increments it and pageRefresh resets it.
     */
    private int page = 1;
    /**
     * Sent as "size" and also used as the end-of-data threshold in handleGetRecordSuccess.
     */
    private int pageSize = 20;

    /**
     * Resetting to page 1 makes the next result replace the adapter contents instead of appending
     * to them.
     */
    public void pageRefresh() {
        page = 1;
        getTicketsUseRecord();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry asks again for the current page without changing the page number.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTicketsUseRecord();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_fragment_mtickets_use);
        // The fragment is the footer's load-more listener, so reaching the footer calls
        // onLoadMore.
        footer.setLoadMoreListener(this);

        LinearLayoutManagerFix layoutManagerFix = new LinearLayoutManagerFix(context);
        canContentView.setLayoutManager(layoutManagerFix);
        footer.attachTo(canContentView, false);

        // The second argument is true here and false in NovelMTicketsUseFragment.
        novelMTicketsRecordAdapter = new NovelMTicketsRecordAdapter(canContentView, true);

        // The loading view starts in its progress state and serves as the empty view, so it fills
        // the list area until the first result arrives.
        loadingView.setProgress(true, false, "");
        canContentView.setEmptyView(loadingView);
        canContentView.setAdapter(novelMTicketsRecordAdapter);
        footer.getTextView().setText(getString(R.string.novel_empty_no_more));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTicketsUseRecord();
    }

    /**
     * Without a cached NovelUserBean no request is sent and nothing else changes. Otherwise it
     * posts openid, action, page, size and type together with the shared novel post map, tagged
     * with the context.
     */
    private void getTicketsUseRecord() {
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        loadingView.setProgress(true, false, "");
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getmonthticketlist"))
                .add("openid", userBean.openid)
                .add("action", "get")
                .add("page", String.valueOf(page))
                .add("size", String.valueOf(pageSize))
                .add("type", userBean.type)
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // The callback can arrive after the activity is closing, so view updates
                        // are skipped then.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // The spinner is stopped before the result is checked, so a bad status or
                        // an unparsable body leaves the novel_record_empty message rather than a
                        // spinner. The footer's loading state is ended on those paths too.
                        loadingView.setProgress(false, false, R.string.novel_record_empty);
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null || resultBean.status != 200) {
                            footer.loadMoreComplete();
                            return;
                        }
                        NovelMonthTicketsRecordsBean recordBean = null;
                        // A parse exception is only printed, and the null result that follows is
                        // handled like a bad status.
                        try {
                            recordBean = JSON.parseObject(resultBean.data, NovelMonthTicketsRecordsBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (recordBean == null) {
                            footer.loadMoreComplete();
                            return;
                        }
                        handleGetRecordSuccess(recordBean);
                    }

                    @Override
                    public void onFailure(int errorCode, int enCode, String e) {
                        super.onFailure(errorCode, enCode, e);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        loadingView.setProgress(false, true, "");
                        // After a failure the footer is marked no-more, which stops load-more. The
                        // next successful response recomputes that flag in handleGetRecordSuccess.
                        footer.loadMoreComplete();
                        footer.setNoMore(true);
                    }
                });
    }

    private void handleGetRecordSuccess(NovelMonthTicketsRecordsBean recordBean) {
        footer.loadMoreComplete();
        if (1 == page) {
            novelMTicketsRecordAdapter.setList(recordBean.list);
        } else {
            novelMTicketsRecordAdapter.addMoreList(recordBean.list);
        }
        // Example with pageSize 20: a page of 20 items leaves load-more on, while 13 items, an
        // empty list or a null list turns it off. If the last page holds exactly 20 items, one
        // more request is made, and its empty result ends paging.
        boolean setNoMore = CommunityUtils.isEmpty(recordBean.list) || recordBean.list.size() < pageSize;
        footer.setNoMore(setNoMore);
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, so the result is for the next page and gets
        // appended.
        page++;
        getTicketsUseRecord();
    }
}
