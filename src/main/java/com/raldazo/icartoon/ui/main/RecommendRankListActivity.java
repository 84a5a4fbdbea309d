/*
 * Shows one of three rank lists for the id passed in the intent. The "intent_other" extra picks
 * the rank type, and that choice sets the toolbar title, the adapter variant and which server
 * endpoint requestData posts to. Each request stores its page in mPageIndex, and a reply is
 * handled only if its page still matches. The first page is split into a top-three header and the
 * rest, and later pages are appended. After a successful reply mPageIndex moves to the next page
 * for load-more and retry, while pull-to-refresh goes back to page 1. initView must run before any
 * request because it creates the adapter and views that response uses.
 */
package com.raldazo.icartoon.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.RecommendRankListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.adapter.RecommendRankListAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐排行
 */
public class RecommendRankListActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener,CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    private RecommendRankListAdapter mAdapter;
    private List<RecommendRankListBean> mList;
    private String mComicId;
    /**
     * Set to the page each request asks for. After a successful reply it points to the next page
     * to load.
     */
    private int mPageIndex;//当前页数
    /**
     * If the extra is absent this stays 0, and the title switch below falls to its default case.
     */
    private int mRankType;//排行类型：1.推荐排行 2.月票排行 3.赞赏排行
    private final int RANK_TYPE_RECOMMEND = 1;
    private final int RANK_TYPE_MONTH = 2;
    private final int RANK_TYPE_AWARD = 3;
    /**
     * Sent to the server as "rows". A page shorter than this marks the end of the list.
     */
    private int mRows = 20;//每页行数

    /**
     * The comic id travels under "intent_id" and the rank type under "intent_other", which
     * initView reads back.
     */
    public static void startActivity(Activity activity, String comicId, int type) {
        Intent intent = new Intent(activity, RecommendRankListActivity.class);
        intent.putExtra("intent_id", comicId);
        intent.putExtra("intent_other", type);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_recommend_rank_list);
        ButterKnife.bind(this);
        setToolbar(mToolBar);
        mLoadingView.setVisibility(View.VISIBLE);
        // The spinner stays up until the first reply or failure.
        mLoadingView.setProgress(true, false, "");
        mCanRefreshHeader.setTimeId("RecommendRankListActivity");
        mList = new ArrayList<>();

        if (getIntent().hasExtra("intent_id")) {
            mComicId = getIntent().getStringExtra("intent_id");
        }
        if (getIntent().hasExtra("intent_other")) {
            mRankType = getIntent().getIntExtra("intent_other", 1);
        }

        switch (mRankType) {
            case RANK_TYPE_MONTH:
                mToolBar.setTextCenter(getString(R.string.msg_month_rank));
                break;

            case RANK_TYPE_AWARD:
                mToolBar.setTextCenter(getString(R.string.award_rank_list));
                break;
            case RANK_TYPE_RECOMMEND:
            default:
                mToolBar.setTextCenter(getString(R.string.msg_recomend_rank));
                break;
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size((int) getResources().getDimension(R.dimen.dimen_1)).build());
        // The loading view doubles as the empty view, so it is shown while the adapter has no
        // items.
        mRecyclerView.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerView, false);
        mFooter.setLoadMoreListener(this);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        mAdapter = new RecommendRankListAdapter(mRecyclerView,mRankType);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first load always asks for page 1.
        requestData(1);
    }

    /**
     * Rank types other than 1, 2 and 3 match no case, so no request is sent.
     */
    private void requestData(int pageIndex) {
        switch (mRankType) {
            case RANK_TYPE_RECOMMEND:
                getRecommendList(pageIndex);
                break;
            case RANK_TYPE_MONTH:
                getMonthList(pageIndex);
                break;
            case RANK_TYPE_AWARD:
                getAwardList(pageIndex);
                break;
        }
    }

    //获取推荐排行

    private void getRecommendList(final int pageIndex) {
        // mPageIndex is set before sending so the callback can check that this reply is still the
        // latest. For example, if a refresh resets it to 1 while page 3 is loading, the later
        // page-3 reply is dropped.
        this.mPageIndex=pageIndex;
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("gettuijiannum"))
                .add("comicid", mComicId)
                .add("rows", String.valueOf(mRows))
                .add("page", String.valueOf(pageIndex))
                .setTag(context).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (pageIndex == mPageIndex) response(response);
                    }
                    @Override
                    public void onFailure(int code, int id, String info) {
                        // Failures are not filtered by page, so any failed request ends the
                        // loading, refresh and footer states.
                        super.onFailure(code, id, info);
                        failure(code);
                    }
                });


    }

    //获取月票排行
    private void getMonthList(final int pageIndex) {
        // Follows the same page-tracking flow as getRecommendList, but posts to the monthly
        // endpoint.
        this.mPageIndex=pageIndex;
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getyuepiaonum"))
                .add("comicid", mComicId)
                .add("rows", String.valueOf(mRows))
                .add("page", String.valueOf(pageIndex))
                .setTag(context).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (pageIndex == mPageIndex) response(response);
                    }
                    @Override
                    public void onFailure(int code, int id, String info) {
                        super.onFailure(code, id, info);
                        failure(code);
                    }
                });
    }

    //获取赞赏
    private void getAwardList(final int pageIndex) {
        // Follows the same flow again, with the appreciation endpoint.
        this.mPageIndex=pageIndex;
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getappreciaterank"))
                .add("comicid", mComicId)
                .add("rows", String.valueOf(mRows))
                .add("page", String.valueOf(pageIndex))
                .setTag(context).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (pageIndex == mPageIndex) response(response);
                    }
                    @Override
                    public void onFailure(int code, int id, String info) {
                        super.onFailure(code, id, info);
                        failure(code);
                    }
                });
    }


    /**
     * The spinner, refresh and load-more states are ended first, whatever the server returns.
     */
    private void response(Object response){
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();
        ResultBean bean = Utils.getResultBean(response);
        // Any status other than 0 leaves the list and mPageIndex unchanged, so the next load-more
        // asks for the same page again.
        if (bean != null && bean.status == 0) {
            try {
                mCanRefreshHeader.putRefreshTime();
                // mList now holds only this page, not the earlier ones.
                mList = JSON.parseArray(bean.data, RecommendRankListBean.class);
                // Page 1 replaces the content. For example, 20 items become a header of items 0–2
                // and a list of items 3–19. A null or empty page clears both.
                if (mPageIndex <= 1) {
                    if (mList!=null&&!mList.isEmpty()){
                        mAdapter.setHeader(setRankTop3(mList));
                        mAdapter.setList(setRankList(mList));
                    }else {
                        mAdapter.setHeader(null);
                        mAdapter.setList(null);
                    }
                } else {
                    // Later pages are appended whole, with no top-three split.
                    mAdapter.addMoreList(mList);
                }

                // With mRows at 20, a page of 12 items turns loading off. A final page of exactly
                // 20 leaves it on, so one more request is needed to find the end.
                mFooter.setNoMore(mList == null || mList.size() < mRows? true : false);
                // onLoadMore and the retry button now ask for the next page.
                mPageIndex++;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    private void failure(int code){
        // The callback can arrive after the activity has finished or its views were unbound, so it
        // checks first.
        if (context!=null&&!context.isFinishing()&&mLoadingView!=null){
            mLoadingView.setProgress(false, true, R.string.msg_network_error);
            mRefresh.refreshComplete();
            mFooter.loadMoreComplete();
        }
    }


    //设置后面的排行
    private List<RecommendRankListBean> setRankList(List<RecommendRankListBean> list) {
        List<RecommendRankListBean> rankList = new ArrayList<>();
        if (list.size() >= 4) {
            rankList = list.subList(3, list.size());
        }
        return rankList;
    }

    //设置前三的排行
    private List<RecommendRankListBean> setRankTop3(List<RecommendRankListBean> list) {
        List<RecommendRankListBean> rankTop3 = new ArrayList<>();
        if (list.size() > 0) {
            rankTop3 = list.subList(0, list.size() <= 3 ? list.size() : 3);
        }
        return rankTop3;
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                // After a 500 ms delay it reloads mPageIndex. After a failure that is still the
                // page that failed, because only success advances it.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            requestData(mPageIndex);
                        }
                    }
                }, 500);
            }
        });

        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) mCanRefreshHeader.reSetRefreshTime();
            }
            @Override
            public void onUp() {

            }
        });
    }

    @Override
    public void onLoadMore() {
        // After a successful reply mPageIndex already names the next page.
        requestData(mPageIndex);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, which response treats as replacing the header and list.
        requestData(1);
    }
}
