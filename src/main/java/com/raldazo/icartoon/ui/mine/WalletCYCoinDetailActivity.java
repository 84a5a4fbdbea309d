/*
 * Shows the signed-in user's coin balance above a paged list of coin transactions, with
 * pull-to-refresh and load-more. initView binds the views, styles the balance panel per platform
 * and sets up the list, and initData fires the first query. Later pages come from onLoadMore,
 * while onRefresh rewinds to page one. queryCYCoinDetails requests the page held in mCurrentPage,
 * ten rows at a time, and handleResponseSuccess replaces or appends the adapter's rows and then
 * advances the page. The loading view is also the list's empty view, and it switches between
 * spinner, error-with-retry and empty message as requests finish.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.CYCoinDetailBean;
import com.raldazo.icartoon.model.HelpBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.WalletCYCoinDetailAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class WalletCYCoinDetailActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView refreshHeader;
    @BindView(R.id.loading_view)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.can_scroll_view)
    RecyclerViewEmpty mContentView;
    @BindView(R.id.footer)
    LoadMoreView mLoadMore;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_balance_title)
    TextView tvBalanceTitle;
    @BindView(R.id.rl_panel)
    RelativeLayout rlPanel;
    @BindView(R.id.tv_extra)
    TextView tExtra;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.space)
    View panelSpace;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingLayout;
    private final String TAG = "WalletCYCoinDetailActivity";
    private WalletCYCoinDetailAdapter mWalletCoinDetailAdapter;
    /**
     * Holds one response only: it is cleared and refilled with each page's rows before being
     * passed to the adapter.
     */
    private List<CYCoinDetailBean.CyCoinItem> mCoinDetailList = new ArrayList<>();

    /**
     * Next page to request, starting at 1. Only a successful parse advances it, so after a failed
     * request a retry or load-more asks for the same page again.
     */
    private int mCurrentPage = 1;

    public static void startActivity(Context context) {
        // MHT平台使用单独的界面
        if (PlatformBean.isMht()) {
            MHTWalletCYCoinDetailActivity.startActivity(context);
        } else {
            // 其他平台启动本界面
            Intent intent = new Intent(context, WalletCYCoinDetailActivity.class);
            Utils.startActivity(null, context, intent);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setContentView(R.layout.activity_wallet_detaile);
        ButterKnife.bind(this);

        LogUtil.debug(TAG, "initView start.");

        // The balance comes from the cached user object; with no signed-in user the text stays as
        // the layout defines it.
        UserBean userBean = App.getInstance().getUserBean();
        if (null != userBean) {
            tvBalance.setText(userBean.ecy_coin);
        }
        refreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorPrimary));

        mToolBar.setTextCenter(R.string.gold_cycoin_title_1);
        // On every platform except Kmh, the rules label below replaces this right-hand label.
        mToolBar.setTextRight("充值明细");
        mToolBar.tv_right.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));

        mLoadingView.setProgress(true, false, "");
        mContentView.setLayoutManager(new LinearLayoutManagerFix(WalletCYCoinDetailActivity.this));
        // Because the loading view is the empty view, its spinner shows until rows arrive.
        mContentView.setEmptyView(mLoadingView);
        mWalletCoinDetailAdapter = new WalletCYCoinDetailAdapter(mContentView);
        mContentView.setAdapter(mWalletCoinDetailAdapter);

        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setRefreshEnabled(true);
        mLoadMore.attachTo(mContentView, false);
        mLoadMore.setLoadMoreListener(this);

        ivLogo.setImageResource(R.mipmap.icon_mine_hb1);
        tvBalanceTitle.setText(R.string.gold_coin_mine);
        tExtra.setText(R.string.store_recharge);
        tExtra.setVisibility(View.VISIBLE);

        // Kmh keeps its image panel and a separate rule icon. Other platforms use shape
        // backgrounds and dark text, and put the rules link in the toolbar's right label.
        if (PlatformBean.isKmh()) {
            rlPanel.setBackgroundResource(R.mipmap.icon_mine_bj1);
            tExtra.setBackgroundResource(R.mipmap.icon_mine_cz);
            shadow.setBackgroundResource(R.drawable.shape_wallet_shadow_1);
            ivRule.setVisibility(View.VISIBLE);
        } else {
            panelSpace.setVisibility(View.VISIBLE);
            tExtra.setBackgroundResource(R.drawable.shape_wallet_convert);
            rlPanel.setBackgroundResource(R.drawable.shape_wallet_panel);
            shadow.setBackgroundResource(R.drawable.shape_wallet_shadow_6);
            collapsingLayout.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
            tvBalance.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack));
            tvBalanceTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack));
            mToolBar.setTextRight(getString(R.string.gold_cycoin_rules));
            mToolBar.setTextRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    browserRule();
                }
            });
        }

        // Hides the loading view's image and sets its text to 14sp, so the empty and error states
        // show as plain text.
        ImageView iv = mLoadingView.getIvProgress();
        if (iv != null)
            iv.setVisibility(View.GONE);
        TextView t = mLoadingView.getTvLoading();
        if (t != null)
            t.setTextSize(14);
    }

    @Override
    public void onLoadMore() {
        LogUtil.debug(TAG, "onLoadMore start.");
        // Requests mCurrentPage, which the last successful response already advanced, so this
        // fetches the following page.
        queryCYCoinDetails();
    }

    @Override
    public void onRefresh() {
        LogUtil.debug(TAG, "onRefresh start.");

        // Rewinds to page one and clears the no-more flag so load-more works again after the list
        // ran out; the response then replaces the rows instead of appending.
        mCurrentPage = 1;
        mLoadingView.setProgress(true, false, "");
        mLoadMore.setNoMore(false);
        queryCYCoinDetails();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                queryCYCoinDetails();
            }
        });

        //根据不同的平台选择不同的跳转界面
        mToolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Iym and Smh the right label opens the coin help page; on other platforms it
                // opens the recharge history screen.
                if (PlatformBean.isIym() || PlatformBean.isSmh()) {//打开帮助界面
                    WalletHelpActivity.startActivity(context, HelpBean.HELP_TYPE_CYCOIN);
                } else {//打开充值明细
                    Intent intent = new Intent(context, RechargeDetailActivity.class);
                    Utils.startActivity(v, context, intent);
                }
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
     * 分页查询CY币明细
     */
    public void queryCYCoinDetails() {
        LogUtil.debug(TAG, "queryCYCoinDetails start.");

        UserBean userBean = App.getInstance().getUserBean();
        // Without a signed-in user there is nothing to query; both indicators are stopped so a
        // pull or load-more gesture does not keep spinning.
        if (null == userBean) {
            // 未登录直接返回
            mRefreshView.refreshComplete();
            mLoadMore.loadMoreComplete();
            return;
        }

        // Example: the third page sends size=10 and page=3, together with the user's type and
        // openid.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getecycoindetails"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("size", "10")
                .add("page", "" + mCurrentPage)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        // A response can arrive after the activity is finishing or its views are
                        // unbound, and in that case it is ignored.
                        if (null == context || context.isFinishing() ||
                                null == mLoadingView) {
                            return;
                        }
                        handleResponseSuccess(response);
                    }

                    @Override
                    public void onFailure(int error, int code, String msg) {
                        LogUtil.debug(TAG, "onFailure start.");
                        super.onFailure(error, code, msg);
                        if (null == context || context.isFinishing() ||
                                null == mLoadingView) {
                            return;
                        }

                        // Shows the error state with its retry action and stops both indicators;
                        // the page number is left unchanged.
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        mRefreshView.refreshComplete();
                        mLoadMore.loadMoreComplete();
                    }
                });
    }

    private void handleResponseSuccess(Object response) {
        LogUtil.debug(TAG, "handleResponseSuccess start.");

        // Both indicators are stopped and the empty message is set before any check, so every
        // early return below still leaves the screen idle.
        mLoadingView.setProgress(false, false, R.string.gold_cycoin_empty);
        mRefreshView.refreshComplete();
        mLoadMore.loadMoreComplete();

        ResultBean resultBean = Utils.getResultBean(response);
        if (null == resultBean) {
            return;
        }

        // A non-zero status is dropped without a message, and the rows already shown are kept.
        if (resultBean.status != 0) {
            return;
        }

        try {
            CYCoinDetailBean data = JSON.parseObject(resultBean.data, CYCoinDetailBean.class);
            if (null == data) {
                // 没有数据时不再加载更多
                mLoadMore.setNoMore(true);
                return;
            }

            // A short page marks the end. Example: page 1 returns 10 rows, so load-more stays on
            // and the page becomes 2. Page 2 returns 4 rows, so no-more is set, the rows are
            // appended and the page becomes 3. If the last page has exactly 10 rows, one more
            // empty request is needed before loading stops.
            if (data.list.size() < 10) {
                // 不足一页说明没有更多数据
                mLoadMore.setNoMore(true);
            }

            mCoinDetailList.clear();
            mCoinDetailList.addAll(data.list);
            // Page 1, from the first load or a refresh, replaces the rows; later pages are
            // appended.
            if (mCurrentPage <= 1) {
                mWalletCoinDetailAdapter.setList(mCoinDetailList);
            } else {
                mWalletCoinDetailAdapter.addMoreList(mCoinDetailList);
            }

            ++mCurrentPage;
        } catch (Throwable t) {
            LogUtil.e(TAG, t.getMessage());
        }

    }

    @OnClick({R.id.iv_rule, R.id.tv_extra})
    public void onViewClicked(View view) {
        Utils.noMultiClick(view);
        switch (view.getId()) {
            case R.id.iv_rule:
                browserRule();
                break;
            case R.id.tv_extra:
                StoreActivity.startActivity(context);
                break;
        }
    }

    /**
     * Shared by the rule icon and by the toolbar's rules label on non-Kmh platforms.
     */
    private void browserRule() {
        WalletHelpActivity.startActivity(context, HelpBean.HELP_TYPE_CYCOIN);
    }
}
