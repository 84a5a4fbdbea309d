/*
 * Shows the signed-in user's coin balance and a paged list of coin detail entries, with
 * pull-to-refresh, a footer and a rules dialog shown on first visit. initView wires the views and
 * listeners, and initData fires the rules request and the first detail request. Every detail
 * request goes through queryGoldCoinDetails to handleResponseSuccess, which shares mCurrentPage
 * with onRefresh. The rules dialog is fetched on each visit until its confirm button stores the
 * shown flag.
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
import com.raldazo.icartoon.model.GoldCoinDetailBean;
import com.raldazo.icartoon.model.HelpBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.MhtWalletCoinDetailAdapter;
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
 * Acts as its own load-more listener for the footer and its own refresh listener for the pull-down
 * layout, so both paths end in queryGoldCoinDetails.
 */
public class MHTWalletCoinDetailActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    private final String TAG = "WalletCoinDetailActivity";
    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.loading_view)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.can_scroll_view)
    RecyclerViewEmpty mContentView;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshView;
    @BindView(R.id.footer)
    LoadMoreView mLoadMore;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView refreshHeader;
    @BindView(R.id.view_status_bar)
    View viewStatus;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_desc)
    TextView tvBalanceDesc;
    private MhtWalletCoinDetailAdapter mWalletCoinDetailAdapter;
    private List<GoldCoinDetailBean.Details> mCoinDetailList = new ArrayList<>();
    /**
     * One-based page number sent as "page". onRefresh resets it to 1, and it only advances after a
     * successful parse, so a failed request retries the same page.
     */
    private int mCurrentPage = 1;
    /**
     * Built once in initView and handed to the loading view after every successful response, as
     * the hint shown when the list has no rows.
     */
    private SpannableString emptySpannable;

    public static void startActivity(Context context) {
        Utils.startActivity(null, context, new Intent(context, MHTWalletCoinDetailActivity.class));
    }

    /**
     * Same as startActivity but puts a boolean extra "go" set to true on the intent.
     */
    public static void startActivityWithFlag(Context context) {
        Intent intent = new Intent(context, MHTWalletCoinDetailActivity.class);
        intent.putExtra("go", true);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail_mht);
        ButterKnife.bind(this);
        mToolBar.setTextCenter(R.string.gold_coin_title);
        mToolBar.setBackgroundResource(R.color.colorTransparent);
        mToolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));

        tvBalanceDesc.setText(R.string.gold_coin_mine);
        // The loading view starts in its progress state and is registered as the list's empty
        // view, so it covers the list until a response fills it.
        mLoadingView.setProgress(true, false, "");
        mContentView.setLayoutManager(new LinearLayoutManagerFix(this));
        mContentView.setEmptyView(mLoadingView);
        mWalletCoinDetailAdapter = new MhtWalletCoinDetailAdapter(mContentView);
        mContentView.setAdapter(mWalletCoinDetailAdapter);
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setRefreshEnabled(true);
        refreshHeader.setTopShow(getStatusBarHeight());

        // The footer's loading callback fetches the next page through onLoadMore, while a click on
        // the footer opens WalletCoinDetailListActivity.
        mLoadMore.attachTo(mContentView, false);
        mLoadMore.setLoadMoreListener(this);
        mLoadMore.getTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_subscribe_guide), null);
        mLoadMore.getTextView().setCompoundDrawablePadding(PhoneHelper.getInstance().dp2Px(2.0f));
        mLoadMore.setMessage("查看更多");
        mLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletCoinDetailListActivity.startActivity(context);
            }
        });
        // The status bar spacer is only resized to the status bar height when this check passes;
        // otherwise it keeps its layout height.
        if (Utils.isMaxLOLLIPOP()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewStatus.getLayoutParams();
            params.height = getStatusBarHeight();
            viewStatus.requestLayout();
        }
        // Both getters are null-checked, so a loading view without these children is left as it
        // is.
        ImageView ivProgress = mLoadingView.getIvProgress();
        if (ivProgress != null) {
            ivProgress.setVisibility(View.GONE);
        }
        TextView tvLoading = mLoadingView.getTvLoading();
        if (tvLoading != null) {
            tvLoading.setTextSize(14.0f);
        }
        String emptyString = getString(R.string.gold_coin_empty);
        emptySpannable = new SpannableString(emptyString);
        // Enlarge the first line of the empty hint
        if (!TextUtils.isEmpty(emptyString) && emptyString.contains("\n")) {
            // For a string "A\nB" the index is 1, so the span covers [0, 1) and the first line is
            // drawn at 1.17 times the size, e.g. 14sp text becomes about 16.4sp. A string with no
            // newline keeps one size.
            int index = emptyString.indexOf("\n");
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.17f);
            emptySpannable.setSpan(sizeSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mToolBar.setTextRight(getString(R.string.gold_coin_rules));
        mToolBar.tv_right.setTextSize(10);
        mToolBar.tv_right.setTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));
        mToolBar.tv_right.setBackgroundResource(R.drawable.shape_wallet_rule_bg);
        // The rules button in the toolbar wraps its height, keeps a 12dp right margin and 5dp
        // horizontal padding, and opens the help screen through browserRule.
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) mToolBar.tv_right.getLayoutParams();
        params.height = Toolbar.LayoutParams.WRAP_CONTENT;
        params.rightMargin = PhoneHelper.getInstance().dp2Px(12);
        mToolBar.tv_right.setLayoutParams(params);
        int size = PhoneHelper.getInstance().dp2Px(5f);
        mToolBar.tv_right.setPadding(size, 0, size, 0);
        mToolBar.setTextRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserRule();
            }
        });
    }

    @Override
    public void onLoadMore() {
        LogUtil.debug(TAG, "onLoadMore start.");
        queryGoldCoinDetails();
    }

    @Override
    public void onRefresh() {
        LogUtil.debug(TAG, "onRefresh start.");
        // Resetting the page to 1 makes the next response replace the list and rewrite the
        // balance. Clearing noMore lets the footer load pages again after an earlier last page.
        mCurrentPage = 1;
        mLoadingView.setProgress(true, false, "");
        mLoadMore.setNoMore(false);
        queryGoldCoinDetails();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the page that failed, since failure does not change mCurrentPage.
                mLoadingView.setProgress(true, false, "");
                queryGoldCoinDetails();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        LogUtil.debug(TAG, "initData start.");
        // Both calls are asynchronous and independent, so their responses may arrive in either
        // order.
        queryHelpList();
        queryGoldCoinDetails();
    }

    private void queryHelpList() {
        LogUtil.debug(TAG, "queryRecommendTicketDetails start.");
        // The flag is stored by the dialog's confirm button, so once it is confirmed the rules are
        // never fetched again.
        if (SetConfigBean.hasShowCoinRuleAlert(this)) {
            return;
        }
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("gethelplist")).add("type", "jinbi").setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        // Drops the response if the activity is gone or its views were unbound,
                        // because showing a dialog then would fail.
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }

                        showRuleAlert(response);
                    }
                });
    }

    public void queryGoldCoinDetails() {
        LogUtil.debug(TAG, "queryRecommendTicketDetails start.");
        UserBean userBean = App.getInstance().getUserBean();
        // Without a user only the refresh and footer indicators are stopped, so they do not spin
        // forever. The loading view stays in its progress state.
        if (userBean == null) {
            mRefreshView.refreshComplete();
            mLoadMore.loadMoreComplete();
            return;
        }
        // Pages are 10 rows each, which matches the size < 10 check in handleResponseSuccess. The
        // request is tagged with the activity context.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("coin_details")).add("type", userBean.type).add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean)).add("rows", "10").add("page", mCurrentPage + "")
                .setTag(context).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing() || mLoadingView == null) {
                    return;
                }

                handleResponseSuccess(response);
            }

            @Override
            public void onFailure(int code, int errorCode, String msg) {
                LogUtil.debug(TAG, "onFailure start.");
                super.onFailure(code, errorCode, msg);
                if (context == null || context.isFinishing() || mLoadingView == null) {
                    return;
                }

                // The loading view shows the network error text. Its try-again listener, set in
                // initListener, runs the query again for the same page.
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefreshView.refreshComplete();
                mLoadMore.loadMoreComplete();
            }
        });
    }

    private void handleResponseSuccess(Object response) {
        LogUtil.debug(TAG, "handleResponseSuccess start.");
        // The indicators are stopped before parsing, so they end even when the status is non-zero
        // or parsing throws.
        mLoadingView.setProgress(false, false, emptySpannable);
        mRefreshView.refreshComplete();
        mLoadMore.loadMoreComplete();
        ResultBean resultBean = Utils.getResultBean(response);
        // A bad status or an unparsable result marks the footer as having no more pages and leaves
        // the page number unchanged.
        if (resultBean == null || resultBean.status != 0) {
            mLoadMore.setNoMore(true);
            return;
        }
        try {
            GoldCoinDetailBean result = JSON.parseObject(resultBean.data, GoldCoinDetailBean.class);
            if (result == null) {
                mLoadMore.setNoMore(true);
                return;
            }
            // A short page is taken as the last one. For example, 7 rows set noMore, but those
            // rows are still shown and the page still advances.
            if (CommunityUtils.isEmpty(result.details) || result.details.size() < 10) {
                mLoadMore.setNoMore(true);
            }
            // mCoinDetailList holds only the rows of the latest page, because it is cleared on
            // every response.
            mCoinDetailList.clear();
            if (result.details != null) {
                mCoinDetailList.addAll(result.details);
            }
            // Page 1 replaces the adapter's list and updates the balance, with a negative coin
            // count shown as 0 (e.g. -5 shows "0"). Later pages are appended.
            if (mCurrentPage <= 1) {
                tvBalance.setText(String.valueOf(result.coins < 0 ? 0 : result.coins));
                mWalletCoinDetailAdapter.setList(mCoinDetailList);
            } else {
                mWalletCoinDetailAdapter.addMoreList(mCoinDetailList);
            }
            // Advanced only after a successful parse, so the next onLoadMore asks for the
            // following page.
            mCurrentPage++;
        } catch (Throwable ex) {
            LogUtil.error(TAG, ex.getMessage());
        }
    }

    /**
     * Returns true only when the dialog was shown; the only caller, queryHelpList, ignores the
     * result.
     */
    private boolean showRuleAlert(Object response) {
        LogUtil.debug(TAG, "showRuleAlert start.");
        ResultBean resultBean = Utils.getResultBean(response);
        if (resultBean == null || resultBean.status != 0) {
            LogUtil.error(TAG, "resultBean is null or status error");
            return false;
        }
        List<HelpBean.Rule> helpBeen = new ArrayList<>();
        try {
            List<HelpBean> helpBeen_ = JSON.parseArray(resultBean.data, HelpBean.class);
            if (helpBeen_ == null || helpBeen_.isEmpty()) {
                LogUtil.debug(TAG, "helpBeen from response is null.");
                return false;
            }
            // Only the first help entry is used. Its desc becomes a leading rule titled with the
            // rules string, followed by its own rules; a null rule list throws inside the try and
            // returns false.
            HelpBean helpBean = helpBeen_.get(0);
            HelpBean.Rule rule = new HelpBean.Rule();
            rule.content = helpBean.desc;
            rule.title = getString(R.string.gold_coin_rules);
            helpBeen.add(rule);
            helpBeen.addAll(helpBean.list);
        } catch (Throwable ex) {
            LogUtil.error(TAG, ex.getMessage());
            return false;
        }

        final CoinAlertDialog alertDialog = new CoinAlertDialog(this);
        // The dialog cannot be cancelled, so the confirm button is what dismisses it and stores
        // the flag that stops later fetches.
        alertDialog.setCancelable(false);
        alertDialog.setSystemDialog(true);
        alertDialog.setConfirmText(R.string.gold_alert_confirm);
        alertDialog.setData(helpBeen);
        alertDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetConfigBean.putShowCoinRuleAlert(context, true);
                alertDialog.dismiss();
            }
        });
        alertDialog.showManager();
        return true;
    }

    private void browserRule() {
        WalletHelpActivity.startActivity(context, HelpBean.HELP_TYPE_COIN);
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
