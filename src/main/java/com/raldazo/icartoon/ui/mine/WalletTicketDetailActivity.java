/*
 * Shows a ticket balance and a paged list of ticket records in one of two modes, picked by the
 * "intent_goto" extra that the two static starters put on the Intent: 1 is month tickets, and any
 * other value is recommend tickets. When PlatformBean.isMht() is true, the starters hand off to
 * MHTWalletTicketDetailActivity instead. initView binds views and wires the refresh layout and
 * load-more footer. initData relies on those views, reads the mode, styles the header panel per
 * platform and sends the first query. queryTicketDetails posts the current page to a mode-specific
 * endpoint, and handleResponseSuccess parses it, sets the balance on page 1, feeds the adapter and
 * advances mCurrentPage.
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
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BaseTicketBean;
import com.raldazo.icartoon.model.HelpBean;
import com.raldazo.icartoon.model.MonthTicketBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RecommendTicketBean;
import com.raldazo.icartoon.model.RecordBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.WalletTicketAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: display the detail of the recommend ticket. There are two ways to start the activity.
 * one display the detail of month ticket, another is to show the detail of recommend ticket.
 */
public class WalletTicketDetailActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {

    private final String TAG = WalletTicketDetailActivity.class.getSimpleName();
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
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_extra)
    TextView tExtra;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.space)
    View panelSpace;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingLayout;


    /**
     * Cleared and refilled from each response, so it holds only the records of the most recent
     * page, not every page loaded so far.
     */
    private List<RecordBean> mRecordList = new ArrayList<RecordBean>();
    private WalletTicketAdapter mWalletTicketAdapter;
    /**
     * Next page to request, starting at 1. It advances only after a response is parsed and handed
     * to the adapter, so a failed, rejected or null-parsed request is repeated for the same page.
     */
    private int mCurrentPage = 1;
    /**
     * The value 1 selects month mode. Every other value selects recommend mode, including this
     * default, which stays when the extra is absent.
     */
    private int mTicketType = 2;// display the monthly ticket or the recommend ticket.
  
    /**
     * Puts 2 in "intent_goto" for recommend mode. On the isMht platform it delegates to
     * MHTWalletTicketDetailActivity and returns without starting this class.
     */
    public static void startActivityRecommend(Context context) {
        if (PlatformBean.isMht()) {
            MHTWalletTicketDetailActivity.startActivityRecommend(context);
            return;
        }
        Intent i = new Intent(context, WalletTicketDetailActivity.class);
        i.putExtra("intent_goto", 2);
        Utils.startActivity(null, context, i);
    }

    /**
     * Same as the recommend starter but puts 1, which selects month mode in initData.
     */
    public static void startActivityMonth(Context context) {
        if (PlatformBean.isMht()) {
            MHTWalletTicketDetailActivity.startActivityMonth(context);
            return;
        }
        Intent i = new Intent(context, WalletTicketDetailActivity.class);
        i.putExtra("intent_goto", 1);
        Utils.startActivity(null, context, i);
    }
  
    @Override
    public void onLoadMore() {
        // Requests mCurrentPage as it stands, which the last successful response has already moved
        // past the loaded page.
        queryTicketDetails();
    }
  
    @Override
    public void onRefresh() {
        LogUtil.debug(TAG, "onRefresh start.");
        // Back to page 1, so the next response replaces the adapter list and rewrites the balance
        // instead of appending.
        mCurrentPage = 1;
        mLoadingView.setProgress(true, false, "");
        // Clears an earlier no-more flag so that the footer can load again after a short last
        // page.
        mLoadMore.setNoMore(false);
        queryTicketDetails();
    }
  
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_wallet_detaile);
        ButterKnife.bind(this);
    
        LogUtil.debug(TAG, "initView start.");
        // Shows the loading state before any data arrives. The same view is registered below as
        // the list's empty view.
        mLoadingView.setProgress(true, false, "");
        refreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorPrimary));
        mContentView.setLayoutManager(new LinearLayoutManagerFix(this));
        mContentView.setEmptyView(mLoadingView);
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setRefreshEnabled(true);
        mLoadMore.attachTo(mContentView, false);
        mLoadMore.setLoadMoreListener(this);
        // Hides the progress image and sets the loading text to 14sp. The null checks cover a
        // loading view that does not expose these children.
        ImageView loadingIv = mLoadingView.getIvProgress();
        if (null != loadingIv) {
            loadingIv.setVisibility(View.GONE);
        }
        
        TextView loadingTv = mLoadingView.getTvLoading();
        if (null != loadingTv) {
            loadingTv.setTextSize(14.0f);
        }
    }
  
    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows loading again and repeats the query for the current page without
                // resetting it to 1.
                mLoadingView.setProgress(true, false, "");
                queryTicketDetails();
            }
        });
    }
  
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        LogUtil.debug(TAG, "initData start.");
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra leaves the default 2, which is recommend mode.
            mTicketType = intent.getIntExtra("intent_goto", 2);
        }
        mWalletTicketAdapter = new WalletTicketAdapter(mContentView);
        mContentView.setAdapter(mWalletTicketAdapter);
    
        // Month mode shows tExtra as a 72dp-wide control whose click reaches onViewClicked.
        if (1 == mTicketType) {
            mToolBar.setTextCenter(getString(R.string.month_ticket_title));
            tvBalanceTitle.setText(R.string.month_ticket_mine);
            tExtra.setText(R.string.recharge_month_ticket_tip);
            ivLogo.setImageResource(R.mipmap.icon_mine_hb5);
            tExtra.setVisibility(View.VISIBLE);
    
            // The cast requires tExtra's parent in the layout to be a RelativeLayout. The 72dp
            // width is converted to pixels for the device density.
            RelativeLayout.LayoutParams tExtraLayoutParams = (RelativeLayout.LayoutParams) tExtra.getLayoutParams();
            tExtraLayoutParams.width = PhoneHelper.getInstance().dp2Px(72f);
            tExtra.setLayoutParams(tExtraLayoutParams);
            // On isKmh the rule page opens from the ivRule icon. On other platforms it opens from
            // a right-hand toolbar text, and the panel uses theme colours.
            if (PlatformBean.isKmh()) {
                rlPanel.setBackgroundResource(R.mipmap.icon_mine_bj5);
                shadow.setBackgroundResource(R.drawable.shape_wallet_shadow_5);
                tExtra.setBackgroundResource(R.mipmap.icon_mine_cz2);
                ivRule.setVisibility(View.VISIBLE);
            } else {
                panelSpace.setVisibility(View.VISIBLE);
                // Sets the generic convert background first, then overrides it for isIym or isSmh;
                // other platforms keep it.
                tExtra.setBackgroundResource(R.drawable.shape_wallet_convert);
                if (PlatformBean.isIym()) {
                    tExtra.setBackgroundResource(R.drawable.shape_wallet_convert_yellow);
                } else if (PlatformBean.isSmh()) {
                    tExtra.setBackgroundResource(R.drawable.shape_wallet_convert_blue);
                }
                rlPanel.setBackgroundResource(R.drawable.shape_wallet_panel);
                shadow.setBackgroundResource(R.drawable.shape_wallet_shadow_6);
                collapsingLayout.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                tvBalance.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack));
                tvBalanceTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack));

                mToolBar.setTextRight(getString(R.string.month_ticket_rules));
                mToolBar.setTextRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        browseRule();
                    }
                });
            }
        } else {
            mToolBar.setTextCenter(getString(R.string.recommend_ticket_title));
            ivLogo.setImageResource(R.mipmap.icon_mine_hb4);
            tvBalanceTitle.setText(R.string.recommend_ticket_mine);
            // Same platform split as month mode, but tExtra is not made visible or resized here.
            if (PlatformBean.isKmh()) {
                rlPanel.setBackgroundResource(R.mipmap.icon_mine_bj4);
                shadow.setBackgroundResource(R.drawable.shape_wallet_shadow_4);
                ivRule.setVisibility(View.VISIBLE);
            } else {
                panelSpace.setVisibility(View.VISIBLE);
                tExtra.setBackgroundResource(R.drawable.shape_wallet_convert);
                rlPanel.setBackgroundResource(R.drawable.shape_wallet_panel);
                shadow.setBackgroundResource(R.drawable.shape_wallet_shadow_6);
                collapsingLayout.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
                tvBalance.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack));
                tvBalanceTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack));

                mToolBar.setTextRight(getString(R.string.recommend_ticket_rules));
                mToolBar.setTextRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        browseRule();
                    }
                });
            }
        }
        // The query must come after mTicketType is read, because the endpoint, the parser bean and
        // the empty texts all depend on it.
        queryTicketDetails();
    }

    /**
     * Function: query the details of recommend ticket or month ticket.
     */
    public void queryTicketDetails() {
        LogUtil.debug(TAG, "queryRecommendTicketDetails start.");
        UserBean user = App.getInstance().getUserBean();
        // Without a user bean nothing is sent. The loading, refresh and load-more indicators are
        // all stopped so none keeps spinning.
        if (null == user) {
            LogUtil.error(TAG, "the user is null.");
            mLoadingView.setProgress(false, false, "");
            mRefreshView.refreshComplete();
            mLoadMore.loadMoreComplete();
            return;
        }

        // The endpoint key is chosen by mode. The page size is fixed at 10, which the short-page
        // check in handleResponseSuccess depends on.
        String url = 1 == mTicketType ? Utils.getInterfaceApi("yuepiaodetial") : Utils.getInterfaceApi("tuijiandetial");
        CanOkHttp.getInstance().url(url).add("type", user.type).add("openid", user.openid).add("myuid", Utils.getUserId(user))
                .add("rows", "10").add("page", "" + mCurrentPage).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // The callback can arrive after the activity has finished or its views were
                // unbound, which sets mLoadingView to null. In that case the response is dropped.
                if (null == context || context.isFinishing() || null == mLoadingView) {
                    LogUtil.error(TAG, "context or mProgressStatusView is not available.");
                    return;
                }
                handleResponseSuccess(response);
            }
      
            @Override
            public void onFailure(int httpCode, int errorCode, String errorMsg) {
                LogUtil.debug(TAG, "onFailure start.");
                super.onFailure(httpCode, errorCode, errorMsg);
                if (null == context || context.isFinishing() ||
                        null == mLoadingView) {
                    LogUtil.error(TAG, "context or mProgressStatusView is not available.");
                    return;
                }
                // A network failure shows the retry state and stops both indicators. mCurrentPage
                // is left unchanged, so retry asks for the same page.
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefreshView.refreshComplete();
                mLoadMore.loadMoreComplete();
            }
      });
  
    }

    /**
     * Function: handle the response method of query the details of the ticket.
     */
    private void handleResponseSuccess(Object response) {
        LogUtil.debug(TAG, "handleResponseSuccess start.");
        // Indicators are stopped first so that every outcome below, errors included, leaves them
        // idle.
        mRefreshView.refreshComplete();
        mLoadMore.loadMoreComplete();

        ResultBean resultBean = Utils.getResultBean(response);
        // A missing result or any non-zero status shows the error state and also stops further
        // load-more.
        if (null == resultBean || resultBean.status != 0) {
            LogUtil.error(TAG, "resultBean is null or status error");
            mLoadingView.setProgress(false, true, R.string.msg_network_error);
            mLoadMore.setNoMore(true);
            return;
        }
    
        try {
            BaseTicketBean ticketBean = null;
            if (1 == mTicketType) {
                // Parses the data into the mode's bean type and gives the loading view that mode's
                // empty-list text.
                ticketBean = JSON.parseObject(resultBean.data, MonthTicketBean.class);
                mLoadingView.setProgress(false, false, R.string.month_ticket_empty);
            } else {
                ticketBean = JSON.parseObject(resultBean.data, RecommendTicketBean.class);
                mLoadingView.setProgress(false, false, R.string.recommend_ticket_empty);
            }
            // A null parse returns without touching the list, the balance or the page counter.
            if (null == ticketBean) {
                LogUtil.debug(TAG, "ticketBean from response is null.");
                return;
            }

            // A short page ends paging. For example, 7 records is fewer than the 10 requested, so
            // no-more is set. Exactly 10 keeps paging on, so one more request can return 0
            // records, which then sets it.
            if (ticketBean.record.size() < 10) {
                mLoadMore.setNoMore(true);
            }

            mRecordList.clear();
            mRecordList.addAll(ticketBean.record);
            // Page 1 (the first load or a refresh) replaces the adapter list and sets the balance.
            // A negative balance shows as 0, so -3 displays "0". Later pages are appended.
            if (mCurrentPage <= 1) {
                if (ticketBean instanceof RecommendTicketBean) {
                    RecommendTicketBean recommendBean = (RecommendTicketBean) ticketBean;
                    tvBalance.setText(String.valueOf(recommendBean.tuijian >= 0 ? recommendBean.tuijian : 0));
                } else if (ticketBean instanceof MonthTicketBean) {
                    MonthTicketBean monthTicketBean = (MonthTicketBean) ticketBean;
                    tvBalance.setText(String.valueOf(monthTicketBean.yuepiao >= 0 ? monthTicketBean.yuepiao : 0));
                }
                mWalletTicketAdapter.setList(mRecordList);
            } else {
                mWalletTicketAdapter.addMoreList(mRecordList);
            }
            // Moves to the next page only after the records reached the adapter, so the next
            // load-more asks for the following page.
            mCurrentPage++;

        } catch (Throwable ex) {
            // Any parse or view error is logged and shows the retry state. The page stays where it was.
            LogUtil.error(TAG, ex.getMessage());
            mLoadingView.setProgress(false, true, R.string.msg_network_error);
        }
    }

    @OnClick({R.id.iv_rule, R.id.tv_extra})
    public void onViewClicked(View view) {
        // Calls Utils.noMultiClick on the clicked view before the id check routes the click.
        Utils.noMultiClick(view);
        int id = view.getId();
        if (id == R.id.iv_rule) {
            browseRule();
        } else if (id == R.id.tv_extra) {
            // tExtra opens the card screen through Utils.startCiyuanCardActivity with 2010 as its
            // argument.
            Utils.startCiyuanCardActivity(context, null, 2010, false);
        }
    }

    /**
     * Function: open the page to show detailed rule of the ticket.
     */
    private void browseRule() {
        // The help type follows the mode: month help for 1, recommend help for any other value.
        WalletHelpActivity.startActivity(context, 1 == mTicketType ? HelpBean.HELP_TYPE_MONTH : HelpBean.HELP_TYPE_RECOMMEND);
    }
}
