/*
 * Shows the user's diamond balance, the split between recharged and given diamonds, and a paged
 * history of diamond records. When PlatformBean.isMht() is true, startActivity opens
 * MHTWalletDiamondDetailActivity instead. Otherwise initView styles the balance panel by platform
 * and builds the empty-state text, initData fetches the first page, and onLoadMore and onRefresh
 * reuse queryDiamondDetails. Paging uses the page number in mCurrentPage, which
 * handleResponseSuccess advances after each parsed reply. The header figures come from every
 * reply, while the balance is set only from page 1.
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
import com.raldazo.icartoon.model.DiamondDetailBean;
import com.raldazo.icartoon.model.HelpBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.WalletDiamondDetailAdapter;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class WalletDiamondDetailActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    private final String TAG = "WalletDiamondDetailActivity";

    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.tv_extra)
    TextView tExtra;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_give)
    TextView tvGive;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_balance_title)
    TextView tvBalanceTitle;
    @BindView(R.id.rlPanel)
    RelativeLayout rlPanel;
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(7250)
    View panelSpace;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView refreshHeader;
    @BindView(4370)
    RecyclerViewEmpty mContentView;
    @BindView(R.id.footer)
    LoadMoreView mLoadMore;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshView;
    @BindView(6478)
    ProgressLoadingView mLoadingView;
    /**
     * Holds only the records of the latest reply before they are handed to the adapter.
     */
    private List<DiamondDetailBean.DiamondRecord> mDiamondRecords = new ArrayList<>();
    private WalletDiamondDetailAdapter mWalletCoinDetailAdapter;
    /**
     * Next page to request, starting at 1; handleResponseSuccess increments it and onRefresh
     * resets it.
     */
    private int mCurrentPage = 1;
    /**
     * Built once in initView and passed to the loading view after each successful reply as its
     * empty-state message.
     */
    private SpannableString emptySpannable;

    public static void startActivity(Context context) {
        if (PlatformBean.isMht()) {
            MHTWalletDiamondDetailActivity.startActivity(context);
            return;
        }
        Intent intent = new Intent(context, WalletDiamondDetailActivity.class);
        Utils.startActivity(null, context, intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_wallet_diamond_detail);
        ButterKnife.bind(this);
        LogUtil.d(TAG, "initView start.");
        mToolBar.setTextCenter(R.string.diamond_detail_title);
        mLoadingView.setProgress(true, false, "");
        refreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorPrimary));
        mContentView.setLayoutManager(new LinearLayoutManagerFix(this));
        mContentView.setEmptyView(mLoadingView);

        mWalletCoinDetailAdapter = new WalletDiamondDetailAdapter(mContentView);
        mContentView.setAdapter(mWalletCoinDetailAdapter);
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setRefreshEnabled(true);
        mLoadMore.attachTo(mContentView, false);
        mLoadMore.setLoadMoreListener(this);
        tvBalanceTitle.setText(R.string.diamond_mine);
        tExtra.setText(R.string.recharge_dimension_tip);
        ivLogo.setImageResource(R.mipmap.icon_mine_hb2);
        tExtra.setVisibility(View.VISIBLE);
        // Gives the extra label a fixed width of 72dp, converted to pixels through PhoneHelper.
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) tExtra.getLayoutParams();
        llp.width = PhoneHelper.getInstance().dp2Px(72);
        tExtra.setLayoutParams(llp);
        // Two panel styles: with isKmh() the image backgrounds are used and the rules icon in the
        // panel is shown; otherwise shape drawables and theme colors apply and the rules link
        // moves to the toolbar's right text. Both paths end at browserRule.
        if (PlatformBean.isKmh()) {
            rlPanel.setBackgroundResource(R.mipmap.icon_mine_bj2);
            tExtra.setBackgroundResource(R.mipmap.icon_mine_cz2);
            shadow.setBackgroundResource(R.drawable.shape_wallet_shadow_2);
            ivRule.setVisibility(View.VISIBLE);
        } else {
            panelSpace.setVisibility(View.VISIBLE);
            tExtra.setBackgroundResource(R.drawable.shape_wallet_convert);
            rlPanel.setBackgroundResource(R.drawable.shape_wallet_panel);
            shadow.setBackgroundResource(R.drawable.shape_wallet_shadow_6);
            collapsingLayout.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
            tvBalance.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack));
            tvBalanceTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack));
            tvExchange.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
            tvGive.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
            mToolBar.setTextRight(getString(R.string.diamond_rules));
            mToolBar.setTextRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    browserRule();
                }
            });
        }

        // Hides the loading view's progress image and sets its text to 14sp; either getter may
        // return null, hence the checks.
        ImageView iv = mLoadingView.getIvProgress();
        if (iv != null) {
            iv.setVisibility(View.GONE);
        }
        TextView tv = mLoadingView.getTvLoading();
        if (tv != null) {
            tv.setTextSize(14);
        }

        // Enlarges the text before the first newline to 1.17 times; e.g. for "AB\nCD" the index is
        // 2, so "AB" is scaled and "CD" is not. Text without a newline stays plain.
        String emptyString = getString(R.string.diamond_empty);
        emptySpannable = new SpannableString(emptyString);
        if (!TextUtils.isEmpty(emptyString) && emptyString.contains("\n")) {
            int index = emptyString.indexOf("\n");
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.17f);
            emptySpannable.setSpan(sizeSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    @Override
    public void onLoadMore() {
        LogUtil.d(TAG, "onLoadMore start.");
        queryDiamondDetails();
    }

    @Override
    public void onRefresh() {
        LogUtil.d(TAG, "onRefresh start.");
        // Goes back to page 1 and reopens load-more, because an earlier short page may have marked
        // the end and handleResponseSuccess never reopens it.
        mCurrentPage = 1;
        mLoadingView.setProgress(true, false, "");
        mLoadMore.setNoMore(false);
        queryDiamondDetails();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry asks for mCurrentPage again, which only advances on a parsed reply, so the failed
        // page is the one fetched.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                queryDiamondDetails();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        LogUtil.d(TAG, "initData start.");
        queryDiamondDetails();
    }

    public void queryDiamondDetails() {
        LogUtil.d(TAG, "queryDiamondDetails start.");
        UserBean userBean = App.getInstance().getUserBean();
        // Without a user no request is sent, but both indicators are stopped so a refresh or
        // load-more gesture does not stay spinning.
        if (userBean == null) {
            mRefreshView.refreshComplete();
            mLoadMore.loadMoreComplete();
            return;
        }
        // Posts a request for 10 rows of page mCurrentPage; 10 is also the short-page threshold in
        // handleResponseSuccess, and type, openid and Utils.getUserId identify the account.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getdiamondsinfo"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("rows", "10")
                .add("page", mCurrentPage + "")
                .setTag(context)
                .setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // UI is updated only while the activity is alive and the views are still bound.
                if (null != context && !context.isFinishing() && mLoadingView != null) {
                    handleResponseSuccess(response);
                }
            }

            @Override
            public void onFailure(int i, int errCode, String msgCode) {
                LogUtil.d(TAG, "onFailure start.");
                super.onFailure(i, errCode, msgCode);
                if (null != context && !context.isFinishing() && mLoadingView != null) {
                    // Shows the network error state with retry and stops both indicators;
                    // mCurrentPage is left unchanged.
                    mLoadingView.setProgress(false, true, R.string.msg_network_error);
                    mRefreshView.refreshComplete();
                    mLoadMore.loadMoreComplete();
                }
            }
        });
    }

    /* 处理成功的返回数据 */
    private void handleResponseSuccess(Object response) {
        LogUtil.d(TAG, "handleResponseSuccess start.");
        // Returns early if the activity is gone or finishing, before any view is touched.
        if (context == null || context.isFinishing()) {
            return;
        }
        // The loading view leaves its spinner and carries the enlarged empty text for the case
        // where the list has no rows.
        mLoadingView.setProgress(false, false, emptySpannable);
        mRefreshView.refreshComplete();
        mLoadMore.loadMoreComplete();
        ResultBean resultBean = Utils.getResultBean(response);
        // A missing result or non-zero status ends paging and leaves the page number as it was.
        if (resultBean == null || resultBean.status != 0) {
            mLoadMore.setNoMore(true);
            return;
        }

        try {
            DiamondDetailBean detailBean = JSON.parseObject(resultBean.data, DiamondDetailBean.class);
            // A null body returns here without updating the header or advancing the page.
            if (detailBean == null) {
                return;
            }
            tvExchange.setText(context.getResources().getString(R.string.diamond_detail_exchange, detailBean.recharge_diamonds));
            // Given diamonds are total minus recharged, shown no lower than 0; e.g. 150 total and
            // 100 recharged shows 50, while 80 and 100 gives -20 and shows 0.
            int giveDiamond = detailBean.diamonds - detailBean.recharge_diamonds;
            tvGive.setText(context.getResources().getString(R.string.diamond_detail_give, Math.max(giveDiamond, 0)));

            // Fewer than 10 records marks the last page; e.g. 7 records ends paging. A full page
            // does not reopen load-more here; onRefresh does that.
            if (CommunityUtils.isEmpty(detailBean.list) || detailBean.list.size() < 10) {
                mLoadMore.setNoMore(true);
            }
            mDiamondRecords.clear();
            if (detailBean.list != null) {
                mDiamondRecords.addAll(detailBean.list);
            }
            // Page 1 replaces the list and sets the balance, with a negative value shown as 0;
            // later pages append and keep the page 1 balance.
            if (mCurrentPage <= 1) {
                tvBalance.setText(String.valueOf(detailBean.diamonds < 0 ? 0 : detailBean.diamonds));
                mWalletCoinDetailAdapter.setList(mDiamondRecords);
            } else {
                mWalletCoinDetailAdapter.addMoreList(mDiamondRecords);
            }
            // Advanced only after a parsed reply, so a failed request, a bad status or a null body
            // leaves the same page for the next query.
            mCurrentPage++;
        } catch (Throwable throwable) {
            LogUtil.e(TAG, throwable.getMessage());
        }
    }


    /**
     * Each click first goes through Utils.noMultiClick; iv_rule opens the rules help and tv_extra
     * calls Utils.startCiyuanCardActivity with 2001 and false.
     */
    @OnClick({R.id.iv_rule, R.id.tv_extra})
    public void onViewClicked(View view) {
        Utils.noMultiClick(view);
        int id = view.getId();
        if (id == R.id.iv_rule) {
            browserRule();
        } else if (id == R.id.tv_extra) {
            Utils.startCiyuanCardActivity(context, null, 2001, false);
        }
    }

    /**
     * Opens WalletHelpActivity with the diamond help type; shared by the panel's rules icon and
     * the toolbar's right text.
     */
    private void browserRule() {
        WalletHelpActivity.startActivity(context, HelpBean.HELP_TYPE_DIAMOND);
    }
}
