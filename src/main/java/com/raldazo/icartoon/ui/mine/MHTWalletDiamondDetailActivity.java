/*
 * Shows the signed-in user's diamond balance and a paged list of diamond records, with
 * pull-to-refresh, load-more, and a toolbar button that opens the diamond rules help page.
 * initView binds the views and sets up the list, indicators and toolbar, and initData sends the
 * first request. Every fetch goes through queryDiamondDetails, which posts the current page
 * number; handleResponseSuccess then either replaces the list and balance (page 1) or appends
 * records, and advances mCurrentPage. Refresh resets the page to 1, while load-more and try-again
 * request whatever page is current.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.raldazo.icartoon.model.DiamondDetailBean;
import com.raldazo.icartoon.model.HelpBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.MhtWalletDiamondDetailAdapter;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class MHTWalletDiamondDetailActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    /**
     * Tag used for every LogUtil call in this activity.
     */
    private final String TAG = "WalletDiamondDetailActivity";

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
    @BindView(R.id.view_status_bar)
    View viewStatus;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_desc)
    TextView tvBalanceDesc;

    /**
     * Page 1 replaces the adapter's contents through setList; later pages are appended through
     * addMoreList.
     */
    private MhtWalletDiamondDetailAdapter mWalletCoinDetailAdapter;//适配器
    /**
     * Scratch list holding only the most recently received page; it is cleared before each fill,
     * so it never collects several pages itself.
     */
    private List<DiamondDetailBean.DiamondRecord> mDiamondRecords = new ArrayList<>();
    /**
     * Text handed to the loading view after a successful response; built once in initView.
     */
    private SpannableString emptySpannable;
    /**
     * Next page to request, counting from 1; it advances only after a parsed success response and
     * is reset only by onRefresh.
     */
    private int mCurrentPage = 1;  // 当前页数
    /**
     * 启动方法
     *
     * @param context
     */
    public static void startActivity(Context context) {
        // The activity reads no Intent extras, so a bare Intent is enough.
        Utils.startActivity(null, context, new Intent(context, MHTWalletDiamondDetailActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up every view
        // in the inflated layout.
        setContentView(R.layout.activity_wallet_detail_mht);
        ButterKnife.bind(this);
        LogUtil.debug(TAG, "initView start.");
        mToolBar.setTextCenter(R.string.diamond_title);
        mToolBar.setBackgroundResource(R.color.colorTransparent);
        mToolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));
        tvBalanceDesc.setText(R.string.diamond_mine);
        mLoadingView.setProgress(true, false, "");
        mContentView.setLayoutManager(new LinearLayoutManagerFix(this));
        // The loading view is registered as the list's empty view, so the progress, error and
        // empty-text states set on it elsewhere stand in for an empty list.
        mContentView.setEmptyView(mLoadingView);
        mWalletCoinDetailAdapter = new MhtWalletDiamondDetailAdapter(mContentView);
        mContentView.setAdapter(mWalletCoinDetailAdapter);
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setRefreshEnabled(true);
        // The footer reports reaching the list end to onLoadMore through the listener set next.
        mLoadMore.attachTo(mContentView, false);
        mLoadMore.setLoadMoreListener(this);
        ImageView imageView = mLoadingView.getIvProgress();
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        TextView textView = mLoadingView.getTvLoading();
        if (textView != null) {
            textView.setTextSize(14);

        }
        String str = getString(R.string.diamond_empty);
        emptySpannable = new SpannableString(str);
        // Enlarges only the text before the first newline, by 1.17 times; for "A\nB" only "A"
        // grows. Without a newline the text stays plain.
        if (!TextUtils.isEmpty(str) && str.contains("\n")) {
            int index = str.indexOf("\n");
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.17f);
            emptySpannable.setSpan(relativeSizeSpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (Utils.isMaxLOLLIPOP()) {
            // The cast requires viewStatus to sit in a LinearLayout; its height becomes the status
            // bar height, reserving that space at the top.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewStatus.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            viewStatus.requestLayout();
        }
        mToolBar.setTextRight(getString(R.string.diamond_rules));
        mToolBar.tv_right.setTextSize(10);
        mToolBar.tv_right.setTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));
        mToolBar.tv_right.setBackgroundResource(R.drawable.shape_wallet_rule_bg);
        // The cast assumes tv_right is a direct child of a Toolbar; wrap_content height keeps the
        // rounded background around the text only.
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) mToolBar.tv_right.getLayoutParams();
        layoutParams.height = Toolbar.LayoutParams.WRAP_CONTENT;
        layoutParams.rightMargin = PhoneHelper.getInstance().dp2Px(12.0f);
        mToolBar.tv_right.setLayoutParams(layoutParams);
        int padding = PhoneHelper.getInstance().dp2Px(5.0f);
        mToolBar.tv_right.setPadding(padding, 0, padding, 0);
        mToolBar.setTextRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                browserRule();
            }
        });
    }

    //加载更多
    @Override
    public void onLoadMore() {
        LogUtil.debug(TAG, "onLoadMore start.");
        queryDiamondDetails();
    }

    // refresh
    @Override
    public void onRefresh() {
        LogUtil.debug(TAG, "onRefresh start.");
        // Back to page 1 so the response replaces the list and balance instead of appending.
        mCurrentPage = 1;
        mLoadingView.setProgress(true, false, "");
        // Clearing no-more lets load-more fire again after an earlier short page had ended it.
        mLoadMore.setNoMore(false);
        queryDiamondDetails();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCurrentPage is left as it is, so the page that failed is requested again.
                mLoadingView.setProgress(true, false, "");
                queryDiamondDetails();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        LogUtil.debug(TAG, "initData start.");
        queryDiamondDetails();
    }

    public void queryDiamondDetails() {
        LogUtil.debug(TAG, "queryDiamondDetails start.");
        UserBean userBean = App.getInstance().getUserBean();
        // With no stored user nothing is sent; only the refresh and load-more indicators stop.
        if (userBean == null) {
            mRefreshView.refreshComplete();
            mLoadMore.loadMoreComplete();
            return;
        }
        // Requests 10 rows of page mCurrentPage; that 10 must match the short-page check in
        // handleResponseSuccess.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getdiamondsinfo"))
                .add("type", userBean.type).add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean)).add("rows", "10").add("page", "" + mCurrentPage)
                .setTag(context).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // Skips the result once the activity is finishing or its bindings have been
                // cleared, since unbind sets mLoadingView to null.
                if (context != null && !context.isFinishing() && mLoadingView != null) {
                    handleResponseSuccess(response);
                }
            }

            @Override
            public void onFailure(int errorCode, int stringId, String msg) {
                LogUtil.debug(TAG, "onFailure start.");
                super.onFailure(errorCode, stringId, msg);
                if (context != null && !context.isFinishing() && mLoadingView != null) {
                    // On failure the page number is not advanced, so a retry asks for the same
                    // page.
                    mLoadingView.setProgress(false, true, R.string.msg_network_error);// 显示网络异常
                    mRefreshView.refreshComplete();
                    mLoadMore.loadMoreComplete();
                }
            }
        });
    }
    private void handleResponseSuccess(Object response) {
        LogUtil.debug(TAG, "handleResponseSuccess start.");
        if (context != null && !context.isFinishing()) {
            // Indicators are stopped before parsing, so they stop even when the status is non-zero
            // or parsing fails.
            mLoadingView.setProgress(false, false, emptySpannable);
            mRefreshView.refreshComplete();
            mLoadMore.loadMoreComplete();
            ResultBean resultBean = Utils.getResultBean(response);
            // Only status 0 is parsed; any other status or an unreadable response marks the list
            // as having no more pages without advancing the page.
            if (resultBean != null && resultBean.status == 0) {
                try {
                    DiamondDetailBean diamondDetailBean = JSON.parseObject(resultBean.data, DiamondDetailBean.class);
                    // A null body returns before the no-more flag or the page number change.
                    if (diamondDetailBean == null) {
                        return;
                    }
                    // Fewer than the 10 requested records marks the last page; for example, 4
                    // records end load-more.
                    if (CommunityUtils.isEmpty(diamondDetailBean.list) || diamondDetailBean.list.size() < 10) {
                        mLoadMore.setNoMore(true);
                    }
                    mDiamondRecords.clear();
                    if (diamondDetailBean.list != null) {
                        mDiamondRecords.addAll(diamondDetailBean.list);
                    }
                    // Only the page-1 response sets the balance; a negative value shows as 0, so
                    // -3 displays "0".
                    if (mCurrentPage <= 1) {
                        // 钻石余额
                        tvBalance.setText(String.valueOf(diamondDetailBean.diamonds < 0 ? 0 : diamondDetailBean.diamonds));
                        mWalletCoinDetailAdapter.setList(mDiamondRecords);
                    } else { // 追加钻石记录数据
                        mWalletCoinDetailAdapter.addMoreList(mDiamondRecords);
                    }
                    // After page 1 returns 10 records, the next load-more requests page 2.
                    mCurrentPage++;
                } catch (Throwable e) {
                    // Parse or adapter errors are logged and swallowed; the page stays put, so the
                    // next load retries it.
                    LogUtil.error(TAG, e.getMessage());
                }
                return;
            } else {
                mLoadMore.setNoMore(true);
            }
        }
    }

    private void browserRule() {
        // The rules button opens the help screen for the diamond help type.
        WalletHelpActivity.startActivity(context, HelpBean.HELP_TYPE_DIAMOND);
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
