/*
 * Shows the current user's coin balance and a paged, pull-to-refresh list of coin transactions
 * fetched from the getecycoindetails interface. initView sets up the toolbar, list, adapter and
 * the refresh and load-more views, and initData sends the first request. queryCYCoinDetails is the
 * single request path, used by the first load, pull-to-refresh, load-more and the retry button.
 * Each request sends mCurrentPage and a page size of 10. handleResponseSuccess uses mCurrentPage
 * to decide whether to replace or append rows, and it advances the page only after a parsed page,
 * so that one field ties refresh and paging together.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CYCoinDetailBean;
import com.raldazo.icartoon.model.HelpBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.MhtWalletCYCoinDetailAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述	   mht 钱包   cyCoin 金币流水页面
 */

public class MHTWalletCYCoinDetailActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar) MyToolBar mToolBar;
    @BindView(R.id.refresh) CanRefreshLayout mRefreshView;
    @BindView(R.id.can_refresh_header) ProgressRefreshView refreshHeader;
    @BindView(R.id.loading_view) ProgressLoadingView mLoadingView;
    @BindView(R.id.can_scroll_view) RecyclerViewEmpty mContentView;
    @BindView(R.id.footer) LoadMoreView mLoadMore;
    @BindView(R.id.view_status_bar) View viewStatus;
    @BindView(R.id.tv_balance) TextView tvBalance;
    @BindView(R.id.tv_balance_desc) TextView tvBalanceDesc;
    private MhtWalletCYCoinDetailAdapter mWalletCoinDetailAdapter;
    private final String TAG = "WalletCYCoinDetailActivity";
    /**
     * Scratch list that is cleared and refilled with only the latest page before it is handed to
     * the adapter, so it never holds more than one page.
     */
    private List<CYCoinDetailBean.CyCoinItem> mCoinDetailList = new ArrayList<>();
    /**
     * One-based page for the next request. onRefresh resets it to 1, and each parsed response
     * increments it, so page 1 replaces the adapter list and later pages append to it.
     */
    private int mCurrentPage = 1;

    /**
     * Opens this screen with an explicit intent and no extras, because all its data comes from the
     * current user and the server.
     */
    public static void startActivity(Context context) {
        Utils.startActivity(null, context, new Intent(context, MHTWalletCYCoinDetailActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail_mht);
        ButterKnife.bind(this);

        LogUtil.debug(TAG, "initView start.");

        // The balance is the cached ecy_coin of the current user; with no user, the text keeps its
        // layout default.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            tvBalance.setText(userBean.ecy_coin);
        }
        tvBalanceDesc.setText(R.string.gold_cycoin_mine);
        mToolBar.setTextCenter(R.string.gold_cycoin_title);
        mToolBar.setBackgroundResource(R.color.colorTransparent);
        mToolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));

        // The loading view is also the RecyclerView's empty view, so it stays visible, in progress
        // mode, until the adapter has rows.
        mLoadingView.setProgress(true, false, "");
        mContentView.setLayoutManager(new LinearLayoutManagerFix(this));
        mContentView.setEmptyView(mLoadingView);
        mWalletCoinDetailAdapter =  new MhtWalletCYCoinDetailAdapter(mContentView);
        mContentView.setAdapter(mWalletCoinDetailAdapter);

        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setRefreshEnabled(true);
        mLoadMore.attachTo(mContentView, false);
        mLoadMore.setLoadMoreListener(this);

        // When Utils.isMaxLOLLIPOP() is true, the placeholder view is stretched to the status bar
        // height. The cast assumes its parent is a LinearLayout.
        if (Utils.isMaxLOLLIPOP()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewStatus.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            viewStatus.requestLayout();
        }

        mToolBar.setTextRight(getString(R.string.gold_cycoin_rules));
        mToolBar.tv_right.setTextSize(10f);
        mToolBar.tv_right.setTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));
        mToolBar.tv_right.setBackgroundResource(R.drawable.shape_wallet_rule_bg);
        // Turns the right toolbar text into a small padded button: its height wraps the text, and
        // the 12dp right margin and 5dp side padding are converted to pixels through PhoneHelper.
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) mToolBar.tv_right.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.rightMargin = PhoneHelper.getInstance().dp2Px(12);
        mToolBar.tv_right.setLayoutParams(layoutParams);
        int padding = PhoneHelper.getInstance().dp2Px(5);
        mToolBar.tv_right.setPadding(padding, 0, padding, 0);
        mToolBar.setTextRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                browserRule();
            }
        });

        // Hides the progress image so the loading view shows only its text, at 14sp.
        ImageView ivProgress = mLoadingView.getIvProgress();
        if (ivProgress != null) {
            ivProgress.setVisibility(View.GONE);
        }
        TextView tvLoading = mLoadingView.getTvLoading();
        if (tvLoading != null) {
            tvLoading.setTextSize(14f);
        }
    }

    @Override
    public void onLoadMore() {
        LogUtil.debug(TAG, "onLoadMore start.");
        // Requests mCurrentPage, which handleResponseSuccess has already moved past the last
        // loaded page.
        queryCYCoinDetails();
    }

    @Override
    public void onRefresh() {
        LogUtil.debug(TAG, "onRefresh start.");
        // Going back to page 1 makes the next success replace the adapter list, and clearing
        // no-more turns load-more back on.
        mCurrentPage = 1;
        mLoadingView.setProgress(true, false, "");
        mLoadMore.setNoMore(false);
        queryCYCoinDetails();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry asks for the same mCurrentPage, because a failure never changes it.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.setProgress(true, false, "");
                queryCYCoinDetails();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        LogUtil.debug(TAG, "initData start.");
        queryCYCoinDetails();
    }

    /**
     * 描述 查询cycoin的明细
     */
    public void queryCYCoinDetails() {

        LogUtil.debug(TAG, "queryCYCoinDetails start.");

        UserBean userBean = App.getInstance().getUserBean();
        // Without a signed-in user nothing is requested, but the refresh and load-more indicators
        // are still closed so neither stays busy.
        if (userBean == null) {
            mRefreshView.refreshComplete();
            mLoadMore.loadMoreComplete();
            return;
        }
        // The request sends the user's type and openid with a fixed page size of 10, the same
        // number handleResponseSuccess uses to detect the last page. The tag links the call to
        // this activity's context.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getecycoindetails"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("size", "10")
                .add("page", "" + mCurrentPage)
                .setTag(context).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // The response can arrive after the activity is finishing or its views have been
                // unbound; in that case it is dropped.
                if (context == null || context.isFinishing() || mLoadingView == null) {
                    return;
                }
                handleResponseSuccess(response);
            }

            @Override
            public void onFailure(int errCode, int code, String msg) {

                LogUtil.debug(TAG, "onFailure start.");

                super.onFailure(errCode, code, msg);
                if (context == null || context.isFinishing() || mLoadingView == null) {
                    return;
                }
                // Shows the network error text in the loading view and closes both indicators
                // without touching the list or the page.
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefreshView.refreshComplete();
                mLoadMore.loadMoreComplete();
            }
        });
    }

    private void handleResponseSuccess(Object response) {

        LogUtil.debug(TAG, "handleResponseSuccess start.");

        // The indicators are closed and the empty-list message is set before parsing, so a
        // non-zero status or a parse error still takes the screen out of its loading state.
        mLoadingView.setProgress(false, false, R.string.gold_cycoin_empty);
        mRefreshView.refreshComplete();
        mLoadMore.loadMoreComplete();
        ResultBean bean = Utils.getResultBean(response);
        // Only status 0 counts as data; any other status leaves the list and the page unchanged.
        if (bean != null && bean.status == 0) {
            try {
                CYCoinDetailBean cYCoinDetailBean = JSON.parseObject(bean.data, CYCoinDetailBean.class);
                if (cYCoinDetailBean == null) {
                    mLoadMore.setNoMore(true);
                    return;
                }
                // A short page ends paging. For example, page 2 returning 4 rows sets no-more,
                // appends those 4 rows and moves mCurrentPage to 3, while a full page of 10 rows
                // keeps load-more active.
                if (cYCoinDetailBean.list.size() < 10) {
                    mLoadMore.setNoMore(true);
                }
                mCoinDetailList.clear();
                mCoinDetailList.addAll(cYCoinDetailBean.list);
                // Page 1 (the first load, or the first load after a refresh) replaces the adapter
                // contents; later pages append.
                if (mCurrentPage <= 1) {
                    mWalletCoinDetailAdapter.setList(mCoinDetailList);
                } else {
                    mWalletCoinDetailAdapter.addMoreList(mCoinDetailList);
                }
                mCurrentPage++;
            } catch (Throwable e) {
                LogUtil.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * 描述	查看钱包帮助规则
     */
    private void browserRule() {
        // Opens the help screen for the coin rule type.
        WalletHelpActivity.startActivity(context, HelpBean.HELP_TYPE_CYCOIN);
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public boolean isNoWhiteStatusBar() {
        return true;
    }
}
