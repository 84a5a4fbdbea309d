/*
 * Shows the current user's blacklist as a paged, pull-to-refresh list and lets an entry be removed
 * through a server call. initData starts the first load by showing the spinner and calling
 * onRefresh, which resets pageIndex to 1 and fetches page one. onLoadMore fetches the next page
 * from the same shared pageIndex, which advances only after a page is parsed. The adapter reports
 * a removal tap through onDelDeFriend, which posts the removal and drops the row once the server
 * answers with status 0. Every network callback first checks that the activity is still running
 * before touching views.
 */
package com.raldazo.icartoon.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.BlacklistManagerAdapter;
import com.raldazo.icartoon.ui.im.model.DeFriendBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

public class BlacklistManagerActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, BlacklistManagerAdapter.DelDeFriendListener {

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
    /**
     * Holds the rows and reports removal taps back to this activity through onDelDeFriend.
     */
    private BlacklistManagerAdapter mBlacklistManagerAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BlacklistManagerActivity.class);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        toolBar.setTextCenter(getString(R.string.blacklist_manager));
        mCanRefreshHeader.setTimeId("BlacklistManagerActivity");

        // On the isKmh platform the progress image is enlarged to 100 by 118 dp.
        if (PlatformBean.isKmh()) {
            ViewGroup.LayoutParams lp = mLoadingView.getProgressImage().getLayoutParams();
            lp.width = PhoneHelper.getInstance().dp2Px(100);
            lp.height = PhoneHelper.getInstance().dp2Px(118);
        }

        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // The loading view doubles as the empty view, so its spinner, error or tips message shows
        // whenever the adapter has no rows.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mLoadingView.setMessage(getString(R.string.blacklist_manager_tips));
        mBlacklistManagerAdapter = new BlacklistManagerAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(mBlacklistManagerAdapter);
        mBlacklistManagerAdapter.setDelDeFriendListener(this);
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            // Retry shows the spinner first and waits 500 ms before reloading from page one.
            @Override
            public void onClick(View view) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        onRefresh();
    }

    @Override
    public void onDelDeFriend(int position, DeFriendBean item) {
        postDelDeFriend(position,item);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, so the response replaces the list instead of
        // appending to it.
        pageIndex = 1;
        getDeFriendListData(true);
    }

    @Override
    public void onLoadMore() {
        getDeFriendListData(false);
    }

    /**
     * Next page number to request; it is 0 until the first onRefresh sets it to 1.
     */
    private int pageIndex;
    private void getDeFriendListData(final boolean isRefresh) {
        UserBean mUserBean = App.getInstance().getUserBean();
        // Without a user no request is sent and no callback runs.
        if (mUserBean == null) {
            return;
        }
        // The page size of 20 sent here must match the 20 used for the no-more check below.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getdefriendlist"))
                .add("openid", String.valueOf(mUserBean.openid))
                .add("type", String.valueOf(mUserBean.type))
                .add("page", String.valueOf(pageIndex))
                .add("size", String.valueOf(20))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object s) {
                        // Callbacks can arrive after the screen is closed, so view updates are
                        // skipped once the activity is gone or finishing.
                        if (context == null || context.isFinishing())
                            return;

                        // Both the refresh and the load-more indicators are ended whichever one
                        // started the call, and the spinner is hidden before the status is
                        // checked, so an error status still ends loading.
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                        mLoadingView.setProgress(false, false, "");
                        mCanRefreshHeader.putRefreshTime();
                        ResultBean resultBean = Utils.getResultBean(s);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                List<DeFriendBean> list = JSON.parseArray(resultBean.data, DeFriendBean.class);
                                if (list != null) {
                                    // A page index of 1 or less means the data replaces the list;
                                    // later pages are appended.
                                    if (pageIndex <= 1) {
                                        mBlacklistManagerAdapter.setList(list);
                                    } else {
                                        mBlacklistManagerAdapter.addMoreList(list);
                                    }
                                    // Example: a page of 20 rows leaves loading enabled and moves
                                    // to page 2; a page of 7 rows marks the end.
                                    mFooter.setNoMore(list.size() < 20);
                                    // The index advances only after a page is parsed, so a failed
                                    // or unparsable page is requested again with the same index.
                                    pageIndex++;
                                }
                            } catch (Throwable e) {
                                // A parse error is logged and the list, footer and page index stay
                                // as they were.
                                LogUtil.e(e);
                            }

                        }

                    }


                    @Override
                    public void onFailure(int code, int id, String msg) {
                        if (context == null || context.isFinishing())
                            return;
                        // The toast is shown only for refresh; a failed load-more still switches
                        // the loading view to its error state.
                        if (isRefresh) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        // The loading view is forced visible so the error and its retry action
                        // show even when rows are already listed.
                        mLoadingView.setVisibility(View.VISIBLE);
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                    }
                });

    }

    /**
     * The position is taken at tap time and used later to remove that row when the server
     * confirms.
     */
    private void postDelDeFriend(final int position,DeFriendBean item){
        UserBean mUserBean = App.getInstance().getUserBean();
        if (mUserBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("deldefriend"))
                .add("openid", String.valueOf(mUserBean.openid))
                .add("type", String.valueOf(mUserBean.type))
                .add("target_uid", String.valueOf(item.uid))
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object s) {
                        if (context == null || context.isFinishing())
                            return;

                        ResultBean resultBean = Utils.getResultBean(s);
                        if (resultBean != null && resultBean.status == 0) {
                            // The row is removed only after the server reports status 0, then the
                            // whole list is redrawn.
                            mBlacklistManagerAdapter.removeItem(position);
                            mBlacklistManagerAdapter.notifyDataSetChanged();
                        }
                    }


                    @Override
                    public void onFailure(int code, int id, String msg) {
                        if (context == null || context.isFinishing())
                            return;
                    }
                });
    }

}
