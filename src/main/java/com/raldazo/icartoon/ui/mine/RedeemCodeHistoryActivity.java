/*
 * Shows the signed-in user's redemption history as a paged list with pull-to-refresh and
 * load-more. getRedeemItems is the single fetch path, called from initData, the retry button,
 * onRefresh and onLoadMore. mFansCurrentPage decides whether a page replaces the adapter's list
 * (page 1) or is appended. A successful non-empty page advances the counter, and a short or empty
 * page turns load-more off. The loading view serves as the list's empty view and carries the empty
 * message, the progress state and the retry error.
 */
package com.raldazo.icartoon.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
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
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RedeemCodeHistoryBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.RedeemCodeHistoryAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * 兑换码历史记录
 */

public class RedeemCodeHistoryActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    RedeemCodeHistoryAdapter redeemCodeHistoryAdapter;

    /**
     * Next page to request, counting from 1. Refresh and retry reset it to 1, and it advances only
     * after a page with items arrives, so a failed or empty reply leaves it unchanged.
     */
    private int mFansCurrentPage = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_redeem_code_history);
        ButterKnife.bind(this);

        toolBar.setTextCenter("兑换记录");

        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // The loading view is registered as the list's empty view and given the empty-history
        // message.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.getTextView().setText("");
        mLoadingView.setMessage(getString(R.string.empty_redeem_code_his));
        // On Kmh the empty state uses a custom picture sized 177 by 158 dp.
        if (PlatformBean.isKmh()) {
            mLoadingView.setCustomEmptyPic(true);
            mLoadingView.setEmptyPic(R.mipmap.icon_redeem_code_empty);
            ViewGroup.LayoutParams layoutParams = mLoadingView.getProgressImage().getLayoutParams();
            layoutParams.width = PhoneHelper.getInstance().dp2Px(177);
            layoutParams.height = PhoneHelper.getInstance().dp2Px(158);
            mLoadingView.getProgressImage().requestLayout();
        }
        redeemCodeHistoryAdapter = new RedeemCodeHistoryAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(redeemCodeHistoryAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getRedeemItems();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows progress again and restarts from the first page, so the reply
                // replaces the list instead of appending to it.
                mLoadingView.setProgress(true, false, "");
                mFansCurrentPage = 1;
                getRedeemItems();
            }
        });
    }


    private void getRedeemItems() {
        // With no user, no request is sent, and the loading view and the refresh indicators are
        // left as they are.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        String url = Utils.getInterfaceApi("getredeemcodelog");
        // GET request with page size 20. This 20 must match the check below that detects the last
        // page.
        CanOkHttp.getInstance()
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("size", "20")
                .add("page", mFansCurrentPage + "")
                .url(url)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Checking mLoadingView guards against views that the binding's unbind has
                        // already cleared.
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        // Every response ends the progress, refresh and load-more indicators
                        // before parsing. A non-zero status or a parse error changes neither the
                        // list nor the page number.
                        mLoadingView.setProgress(false, false, "");
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                        ResultBean data = Utils.getResultBean(response);
                        if (data != null) {
                            if (data.status == 0) {
                                mCanRefreshHeader.putRefreshTime();
                                try {
                                    RedeemCodeHistoryBean fansFollowBean = JSON.parseObject(data.data, RedeemCodeHistoryBean.class);
                                    if (fansFollowBean != null && fansFollowBean.list != null && fansFollowBean.list.size() != 0) {
                                        if (mFansCurrentPage <= 1) {
                                            redeemCodeHistoryAdapter.setList(fansFollowBean.list);
                                        } else {
                                            redeemCodeHistoryAdapter.addMoreList(fansFollowBean.list);
                                        }
                                        // Example with pages of 20: a reply of 20 items leaves
                                        // load-more on and moves page 1 to 2, while a reply of 7
                                        // items turns load-more off as the final page.
                                        mFooter.setNoMore(fansFollowBean.list.size() < 20);
                                        mFansCurrentPage++;
                                    } else {
                                        // An empty first page clears the list, and any empty page
                                        // turns load-more off.
                                        if (mFansCurrentPage <= 1 && fansFollowBean != null && fansFollowBean.list != null) {
                                            redeemCodeHistoryAdapter.setList(fansFollowBean.list);
                                        }
                                        mFooter.setNoMore(true);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int cancel, int code, String msg) {
                        super.onFailure(cancel, code, msg);
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        // A failure shows the retry error on the loading view but leaves the page
                        // number alone, so the next load-more asks for the same page again.
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Continues from mFansCurrentPage without resetting it.
        getRedeemItems();
    }

    @Override
    public void onRefresh() {
        mFansCurrentPage = 1;
        getRedeemItems();
    }
}
