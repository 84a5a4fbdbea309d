/*
 * Shows the signed-in user's gold coin history as a pull-to-refresh list that pages forward by
 * cursor. initView wires the views and listeners, and initData fires the first
 * queryGoldCoinDetailsList. Later pages come from onLoadMore, which takes the last shown item's id
 * and got_time as the cursor. The shared lastTime and lastId fields set the request parameters,
 * and handleResponseSuccess reads them to decide whether a reply replaces the list (both "0") or
 * is appended. A refresh resets that cursor, while the retry button reuses it and runs the same
 * query.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.GoldCoinDetailListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.WalletCoinDetailListAdapter;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class WalletCoinDetailListActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    private final String TAG = "WalletCoinDetailListActivity";

    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView refreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mContentView;
    @BindView(R.id.footer)
    LoadMoreView mLoadMore;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshView;

    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    private List<GoldCoinDetailListBean> mCoinDetailList = new ArrayList<>();

    private WalletCoinDetailListAdapter mAdapter;

    /**
     * Paging cursor sent as last_time and last_id; "0" for both means the first page, and
     * handleResponseSuccess checks the same pair to choose between setList and addMoreList.
     */
    private String lastTime = "0";
    private String lastId = "0";

    /**
     * Opens this screen through Utils.startActivity with no extras; the user is read from App each
     * time a query runs.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WalletCoinDetailListActivity.class);
        Utils.startActivity(null, context, intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_wallet_detaile_list);
        ButterKnife.bind(this);

        mToolBar.setTextCenter(getString(R.string.gold_coin_details_title));
        mLoadingView.setProgress(true, false, "");
        mContentView.setLayoutManager(new LinearLayoutManagerFix(this));
        // The loading view is registered as the list's empty view, so its spinner, error and empty
        // states are tied to a list with no rows.
        mContentView.setEmptyView(mLoadingView);

        mAdapter = new WalletCoinDetailListAdapter(mContentView);
        mContentView.setAdapter(mAdapter);

        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setRefreshEnabled(true);
        refreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorPrimary));
        // The footer is attached to the list and calls back into onLoadMore when more rows are
        // wanted.
        mLoadMore.attachTo(mContentView, false);
        mLoadMore.setLoadMoreListener(this);
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // Retry keeps the current cursor, so a failed next page is asked for again rather than the
        // first page.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                queryGoldCoinDetailsList();

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        queryGoldCoinDetailsList();
    }

    @Override
    public void onLoadMore() {
        // The cursor comes from the adapter's last item, not from mCoinDetailList, which only
        // holds the latest reply; e.g. a last row with id 57 and got_time 500 sends last_id=57 and
        // last_time=500.
        lastId = mAdapter.getItem(mAdapter.getItemCount() - 1) == null ? "0" : mAdapter.getItem(mAdapter.getItemCount() - 1).id;

        String time = "0";
        if (null != mAdapter.getItem(mAdapter.getItemCount() - 1))
            time = "" + mAdapter.getItem(mAdapter.getItemCount() - 1).got_time;
        lastTime = time;

        queryGoldCoinDetailsList();
    }

    @Override
    public void onRefresh() {
        // Resetting both to "0" makes the next reply go through setList and replace the whole
        // list.
        lastTime = "0";
        lastId = "0";
        mLoadingView.setProgress(true, false, "");
        queryGoldCoinDetailsList();
    }

    public void queryGoldCoinDetailsList() {
        final UserBean user = App.getInstance().getUserBean();
        // Without a signed-in user no request is sent and no view is updated.
        if (user == null) {
            return;
        }
        // Asks for 20 rows after the cursor; 20 is also the size handleResponseSuccess uses to
        // decide whether more pages may follow, and setTag(context) ties the request to this
        // activity.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("coin_details_more"))
                .add("type", user.type)
                .add("openid", user.openid)
                .add("rows", "20")
                .add("last_time", lastTime)
                .add("last_id", lastId)
                .setTag(context).setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // The callback can run after the activity closes or after unbind nulls the views,
                // so the UI is touched only while both still hold.
                if (null != context && !context.isFinishing() && mLoadingView != null) {
                    handleResponseSuccess(response);
                }
            }

            @Override
            public void onFailure(int i, int errCode, String msgCode) {
                super.onFailure(i, errCode, msgCode);
                if (null != context && !context.isFinishing() && mLoadingView != null) {
                    // Shows the network error state with its retry button and stops both
                    // indicators so either gesture can start again.
                    mLoadingView.setProgress(false, true, R.string.msg_network_error);
                    mRefreshView.refreshComplete();
                    mLoadMore.loadMoreComplete();
                }
            }
        });
    }

    /* 处理成功的返回数据 */
    private void handleResponseSuccess(Object response) {
        // Indicators are stopped before parsing so they end even when the reply is rejected or
        // fails to parse.
        mLoadingView.setProgress(false, false, "");
        mRefreshView.refreshComplete();
        mLoadMore.loadMoreComplete();
        ResultBean resultBean = Utils.getResultBean(response);
        // A missing result or a non-zero status ends paging without changing the list.
        if (resultBean == null || resultBean.status != 0) {
            mLoadMore.setNoMore(true);
            return;
        }

        try {
            List<GoldCoinDetailListBean> arrayList = JSON.parseArray(resultBean.data, GoldCoinDetailListBean.class);
            if (null == arrayList) {
                mLoadMore.setNoMore(true);
                return;
            }
            // Only a full page of 20 leaves load-more open; e.g. 13 rows marks the end, while
            // exactly 20 keeps it open and the next request decides.
            if (CommunityUtils.isEmpty(arrayList) || arrayList.size() < 20) {
                mLoadMore.setNoMore(true);
            } else {
                mLoadMore.setNoMore(false);
            }

            // mCoinDetailList is refilled with just this reply's rows before they reach the
            // adapter.
            mCoinDetailList.clear();
            mCoinDetailList.addAll(arrayList);

            if ("0".equals(lastTime) && "0".equals(lastId)) {
                mAdapter.setList(mCoinDetailList);
            } else {
                mAdapter.addMoreList(mCoinDetailList);
            }
        } catch (Throwable throwable) {
            // Parse or adapter errors are only logged; the indicators were already stopped above.
            LogUtil.e(TAG, throwable.getMessage());
        }
    }
}
