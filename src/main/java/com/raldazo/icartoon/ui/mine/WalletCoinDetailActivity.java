/*
 * Shows the user's gold-coin balance and a paged list of coin transactions, and links to the coin
 * rules and to the full transaction list. Both static starters open an MHT-specific activity on
 * that platform and this one otherwise. initView binds and styles the views, initData sends the
 * first request, and onRefresh, onLoadMore and the retry button all call queryGoldCoinDetails. The
 * response goes to handleResponseSuccess, which parses it, fills the adapter and moves
 * mCurrentPage on. mCurrentPage and mCoinDetailList are the state those calls share, so the page
 * number decides whether a response replaces the list and balance or adds to them.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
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
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.GoldCoinDetailBean;
import com.raldazo.icartoon.model.HelpBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.WalletCoinDetailAdapter;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CoinAlertDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包 - 金币明细
 */
public class WalletCoinDetailActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    /**
     * Log tag for every debug and error line written by this activity.
     */
    private final String TAG = "WalletCoinDetailActivity";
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

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_balance_title)
    TextView tvBalanceTitle;
    @BindView(R.id.rl_panel)
    RelativeLayout rlPanel;
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.space)
    View panelSpace;
    private SpannableString emptySpannable;

    private WalletCoinDetailAdapter mWalletCoinDetailAdapter;

    /**
     * Holds only the rows of the latest response: each successful parse clears it and copies the
     * new page in before it goes to the adapter.
     */
    private List<GoldCoinDetailBean.Details> mCoinDetailList = new ArrayList<>(); // 金币明细数据
    /**
     * One-based page number sent with the next request; onRefresh resets it to 1 and each parsed
     * response raises it, so only a page-1 response sets the balance and replaces the list.
     */
    private int mCurrentPage = 1;

    /**
     * Routes to MHTWalletCoinDetailActivity on the MHT platform; otherwise opens this activity
     * through Utils.startActivity.
     */
    public static void startActivity(Context context) {
        if (PlatformBean.isMht()) {
            MHTWalletCoinDetailActivity.startActivity(context);
        } else {
            Utils.startActivity(null, context, new Intent(context, WalletCoinDetailActivity.class));
        }
    }

    /**
     * Same routing as startActivity, but the intent also gets the "go" extra and
     * FLAG_ACTIVITY_NEW_TASK, which Android needs when the caller's context is not an Activity.
     */
    public static void startActivityWithFlag(Context context) {
        if (PlatformBean.isMht()) {
            MHTWalletCoinDetailActivity.startActivityWithFlag(context);
        } else {
            Intent intent = new Intent(context, WalletCoinDetailActivity.class);
            intent.putExtra("go", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.startActivity(null, context, intent);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks every view up
        // in the window's decor view.
        setContentView(R.layout.activity_wallet_detaile);
        ButterKnife.bind(this);
        mToolBar.setTextCenter(R.string.gold_coin_title);

        // The loading view starts in its progress state and is also the list's empty view, so it
        // stays visible until the adapter has rows.
        mLoadingView.setProgress(true, false, "");
        mContentView.setLayoutManager(new LinearLayoutManagerFix(this));
        mContentView.setEmptyView(mLoadingView);
        mWalletCoinDetailAdapter = new WalletCoinDetailAdapter(mContentView);
        mContentView.setAdapter(mWalletCoinDetailAdapter);

        /* 刷新回调 */
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setRefreshEnabled(true);
        refreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorPrimary));
        mLoadMore.attachTo(mContentView, false);
        mLoadMore.setLoadMoreListener(this);

        mLoadMore.getTextView().setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.mipmap.ic_subscribe_guide), null);
        mLoadMore.getTextView().setCompoundDrawablePadding(PhoneHelper.getInstance().dp2Px(2));
        mLoadMore.setMessage("查看更多");
        // Tapping the footer opens WalletCoinDetailListActivity with the full list instead of
        // loading another page here.
        mLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletCoinDetailListActivity.startActivity(context);
            }
        });

        ivLogo.setImageResource(R.mipmap.icon_mine_hb3);
        tvBalanceTitle.setText(R.string.gold_coin_mine);
        // On the Kmh platform the panel uses an image background and the rule icon is shown;
        // elsewhere the panel gets theme colours and the rules link moves to the toolbar's right
        // text. Both paths end at browserRule.
        if (PlatformBean.isKmh()) {
            rlPanel.setBackgroundResource(R.mipmap.icon_mine_bj3);
            shadow.setBackgroundResource(R.drawable.shape_wallet_shadow_3);

            ivRule.setVisibility(View.VISIBLE);
        } else {
            panelSpace.setVisibility(View.VISIBLE);
            rlPanel.setBackgroundResource(R.drawable.shape_wallet_panel);
            shadow.setBackgroundResource(R.drawable.shape_wallet_shadow_6);
            collapsingLayout.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
            tvBalance.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack));

            tvBalanceTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack));
            mToolBar.setTextRight(getString(R.string.gold_coin_rules));
            mToolBar.setTextRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    browserRule();
                }
            });
        }

        // Hides the spinner and sets the text size; the null checks let the loading view work
        // without either child.
        ImageView ivProgress = mLoadingView.getIvProgress();
        if (ivProgress != null) {
            ivProgress.setVisibility(View.GONE);
        }
        TextView tvLoading = mLoadingView.getTvLoading();
        if (tvLoading != null) {
            tvLoading.setTextSize(14);
        }

        // Enlarges the empty message's first line by 1.17x: for "A\nB", indexOf gives 1, so the
        // span covers just "A". Text without a newline stays unstyled.
        String emptyStr = getString(R.string.gold_coin_empty);
        emptySpannable = new SpannableString(emptyStr);
        if (!TextUtils.isEmpty(emptyStr) && emptyStr.contains("\n")) {
            int index = emptyStr.indexOf("\n");
            RelativeSizeSpan sp2 = new RelativeSizeSpan(1.17f);
            emptySpannable.setSpan(sp2, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Asks for mCurrentPage, which the last successful response already moved to the next page.
     */
    @Override
    public void onLoadMore() {
        LogUtil.debug(TAG, "onLoadMore start.");
        queryGoldCoinDetails();
    }

    @Override
    public void onRefresh() {
        LogUtil.debug(TAG, "onRefresh start.");
        // The page is reset before the query so that the response counts as page 1, replacing the
        // list and the balance; setNoMore(false) turns the footer back on after an earlier last
        // page.
        mCurrentPage = 1;
        mLoadingView.setProgress(true, false, "");
        mLoadMore.setNoMore(false);
        queryGoldCoinDetails();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry asks for the current page again without resetting it.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                queryGoldCoinDetails();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        LogUtil.debug(TAG, "initData start.");
        // The first request goes out with mCurrentPage still at its initial value of 1.
        queryGoldCoinDetails();
    }

    /**
     * 查询规则提示接口
     */
    private void queryHelpList() {
        LogUtil.debug(TAG, "queryRecommendTicketDetails start.");
        if (SetConfigBean.hasShowCoinRuleAlert(this)) {
            return;
        }
        if (App.getInstance().getUserBean() == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("gethelplist")).add("type", "jinbi").setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing() || mLoadingView == null) {
                    return;
                }
                showRuleAlert(response);
            }
        });
    }

    /**
     * 查询金币明细接口
     */
    public void queryGoldCoinDetails() {
        LogUtil.debug(TAG, "queryRecommendTicketDetails start.");
        UserBean userBean = App.getInstance().getUserBean();
        // Without a logged-in user no request is sent; only the refresh and load-more indicators
        // stop.
        if (userBean == null) {
            mRefreshView.refreshComplete();
            mLoadMore.loadMoreComplete();
            return;
        }

        // Asks for ten rows per page for the logged-in user and tags the request with the activity
        // context.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("coin_details"))
                .add("type", userBean.type).add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("rows", "10").add("page", "" + mCurrentPage)
                .setTag(context).setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // The reply can arrive after the activity has finished; these checks skip all UI
                // work then.
                if (context == null || context.isFinishing() || mLoadingView == null) {
                    return;
                }
                handleResponseSuccess(response);
            }

            @Override
            public void onFailure(int requestId, int responseCode, String msg) {
                LogUtil.debug(TAG, "onFailure start.");
                super.onFailure(requestId, responseCode, msg);
                if (context == null || context.isFinishing() || mLoadingView == null) {
                    return;
                }
                // On failure the network-error state appears in the loading view, and the page is
                // not moved on, so a retry or load-more asks for the same page.
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefreshView.refreshComplete();
                mLoadMore.loadMoreComplete();
            }
        });
    }

    /**
     * 接口请求成功数据处理
     */
    private void handleResponseSuccess(Object response) {
        LogUtil.debug(TAG, "handleResponseSuccess start.");
        // The indicators stop before any parsing, so they still stop when the status is non-zero
        // or parsing throws. Setting the empty text here means it shows if the list stays empty.
        mLoadingView.setProgress(false, false, emptySpannable);
        mRefreshView.refreshComplete();
        mLoadMore.loadMoreComplete();

        ResultBean resultBean = Utils.getResultBean(response);
        // A missing result or a non-zero status ends paging, so the footer will not ask again.
        if (resultBean == null || resultBean.status != 0) {
            mLoadMore.setNoMore(true);
            return;
        }

        try {
            GoldCoinDetailBean goldCoinDetailBean = JSON.parseObject(resultBean.data, GoldCoinDetailBean.class);
            if (goldCoinDetailBean == null) {
                mLoadMore.setNoMore(true);
                return;
            }

            // 判断是否已经加载完毕
            if (CommunityUtils.isEmpty(goldCoinDetailBean.details) || goldCoinDetailBean.details.size() < 10) {
                mLoadMore.setNoMore(true);
            }
            mCoinDetailList.clear();
            if (goldCoinDetailBean.details != null) {
                mCoinDetailList.addAll(goldCoinDetailBean.details);
            }
            // Page 1 sets the balance, with negatives shown as 0 (-5 displays "0"), and replaces
            // the adapter list. Later pages are appended.
            if (mCurrentPage <= 1) {
                tvBalance.setText(String.valueOf(goldCoinDetailBean.coins < 0 ? 0 : goldCoinDetailBean.coins));   // 显示金币余额
                mWalletCoinDetailAdapter.setList(mCoinDetailList);
            } else {
                mWalletCoinDetailAdapter.addMoreList(mCoinDetailList);
            }
            // The page moves on only after a successful parse; an exception leaves it unchanged,
            // so the same page is requested next time.
            mCurrentPage++;
        } catch (Throwable e) {
            // An exception here is only logged; the indicators were already stopped above.
            LogUtil.error(TAG, e.getMessage());
        }
    }

    /**
     * 显示规则悬浮框
     */
    private boolean showRuleAlert(Object response) {
        LogUtil.debug(TAG, "showRuleAlert start.");
        ResultBean resultBean = Utils.getResultBean(response);
        if (resultBean == null || resultBean.status != 0) {
            LogUtil.error(TAG, "resultBean is null or status error");
            return false;
        }

        List<HelpBean.Rule> rules = new ArrayList<>();
        try {
            List<HelpBean> helpBeen = JSON.parseArray(resultBean.data, HelpBean.class);
            if (helpBeen == null || helpBeen.isEmpty()) {
                LogUtil.debug(TAG, "helpBeen from response is null.");
                return false;
            }

            // Only the first help entry is used: its desc becomes a leading rule titled with the
            // rules string, followed by that entry's own rules.
            HelpBean helpBean = helpBeen.get(0);
            HelpBean.Rule title = new HelpBean.Rule();
            title.content = helpBean.desc;
            title.title = getString(R.string.gold_coin_rules);
            rules.add(title);
            rules.addAll(helpBean.list);
        } catch (Throwable e) {
            LogUtil.error(TAG, e.getMessage());
            return false;
        }

        final CoinAlertDialog alertDialog = new CoinAlertDialog(this);
        alertDialog.setCancelable(false);
        alertDialog.setSystemDialog(true);
        alertDialog.setConfirmText(R.string.gold_alert_confirm);
        alertDialog.setData(rules);
        alertDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving the flag on confirm makes queryHelpList return at once on later calls, so
                // the alert is shown only until it is confirmed.
                SetConfigBean.putShowCoinRuleAlert(context, true);
                alertDialog.dismiss();
            }
        });
        alertDialog.showManager();
        return true;
    }

    @OnClick(R.id.iv_rule)
    public void onViewClicked(View view) {
        Utils.noMultiClick(view);
        switch (view.getId()) {
            case R.id.iv_rule:
                browserRule();
                break;
        }
    }

    /**
     * 查看规则
     */
    private void browserRule() {
        // Shared by the toolbar's right text and the rule icon, so both open the same coin help
        // page.
        WalletHelpActivity.startActivity(context, HelpBean.HELP_TYPE_COIN);
    }
}
