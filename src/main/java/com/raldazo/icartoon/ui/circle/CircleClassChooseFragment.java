/*
 * Shows one category of circles as a four-column grid, paged from the server, inside the
 * circle-choosing activity. Every page request goes through getStarPageList, which runs on first
 * load, on pull-to-refresh and when the list scrolls to its end. onRefresh resets mPageIndex to 1
 * so the response replaces the adapter's list, while later pages are appended. The argument bean
 * decides whether the fragment asks for hot circles or for one universe id. A listener set before
 * initView is handed to the adapter, and event-bus broadcasts or visibility changes only redraw
 * the current items.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.CircleCircleListBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleUniverseBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.CircleClassChooseAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnChooseCircleListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于显示圈子分类
 */
public class CircleClassChooseFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    /**
     * Next page to request, starting at 1; it advances only after a successful parse, so a failed
     * page is requested again on the next load.
     */
    private int mPageIndex = 1;
    /**
     * Copied from the argument bean; when true, the request asks for hot circles and sends no
     * universe id.
     */
    private boolean isHot;
    private CircleClassChooseAdapter mCircleClassAdapter;
    private CircleUniverseBean mCircleUniverseBean;
    /**
     * Reaches the adapter only if it is set before initView creates the adapter; setting it later
     * just stores it here.
     */
    private OnChooseCircleListener onChooseCircleListener;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    /**
     * Passes the bean as a Serializable under the key that initView reads back.
     */
    public static CircleClassChooseFragment newInstance(CircleUniverseBean circleUniverseBeans) {
        CircleClassChooseFragment fragment = new CircleClassChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", circleUniverseBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle_class_choose);
        Bundle bundle = getArguments();
        // Without this argument, the bean stays null and isHot stays false, so no universe id is
        // available for requests.
        if (bundle != null && bundle.containsKey("intent_bean")) {
            mCircleUniverseBean = (CircleUniverseBean) bundle.getSerializable("intent_bean");
            isHot = mCircleUniverseBean.isHot;
        }
        if (mCircleUniverseBean!=null){
            // A per-category key, so each category keeps its own last-refresh time in the header.
            mCanRefreshHeader.setTimeId("CircleClassChooseFragment"+ mCircleUniverseBean.Id);
        }
        // The cast requires the host activity to be a CircleChooseActivity; any other host throws
        // ClassCastException here.
        mCircleClassAdapter = new CircleClassChooseAdapter(mRecyclerViewEmpty, (CircleChooseActivity) getActivity());
        if (onChooseCircleListener !=null){
            mCircleClassAdapter.setOnChooseCircleListener(onChooseCircleListener);
        }
        mRecyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 4));
        mRecyclerViewEmpty.setAdapter(mCircleClassAdapter);
        mCircleClassAdapter.notifyDataSetChanged();
        // The loading view doubles as the empty view, so it shows whenever the adapter has no
        // items; this message is what it displays once loading stops with nothing to show.
        mLoadingView.setMessage("没有更多圈子");
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                // unbind nulls the header while the refresh layout can still call back, hence the
                // check.
                if(mCanRefreshHeader != null){
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        getStarPageList();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response replace the list rather than append to it.
        mPageIndex = 1;
        getStarPageList();
    }

    @Override
    public void onLoadMore() {
        getStarPageList();
    }

    /**
     * Requests one page of up to 21 circles. When there is no user or no community data, it makes
     * no request and leaves the refresh and footer states as they are.
     */
    private void getStarPageList() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            CanOkHttp canOkHttp = CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("comt_pagelist"))
                    .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                    .add("page", String.valueOf(mPageIndex))
                    .add("openid", String.valueOf(userBean.openid))
                    .add("type", String.valueOf(userBean.type))
                    .add("size", String.valueOf(21));
            if (!isHot) {
                canOkHttp.add("universe_id", String.valueOf(mCircleUniverseBean.Id));
            }else {
                canOkHttp.add("is_hot","1");
            }
            // Tagged with the host context and sent as a GET with cache type 0; the callback below
            // handles both outcomes.
            canOkHttp.setTag(context)
                    .setCacheType(0)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            // Drops the response once the host activity is gone or finishing, so
                            // no view is touched after teardown.
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            // Spinners stop before parsing, so they end even when the status is
                            // non-zero or parsing fails.
                            mRefresh.refreshComplete();
                            mFooter.loadMoreComplete();
                            mLoadingView.setProgress(false, false, "");
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    CircleCircleListBean data = JSON.parseObject(resultBean.data, CircleCircleListBean.class);

                                    if (data != null){
                                        List<CircleInfoBean> dataList = data.getList();
                                        // Page 1 replaces the list, which covers both first load
                                        // and refresh; any other page is appended.
                                        if (mPageIndex == 1) {

                                            mCircleClassAdapter.setList(dataList);
                                        } else {
                                            mCircleClassAdapter.addMoreList(dataList);
                                        }

                                        // A short page marks the end: a full page of 21 means more
                                        // may follow, while, for example, 15 items set no-more on
                                        // the footer; the index then moves on to the next page.
                                        mFooter.setNoMore(dataList.size() < 21);
                                        mPageIndex++;
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onFailure(int errType, int id, String msg) {
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            // Posts the view updates to the UI thread before touching views, then
                            // shows the network error in the loading view and stops both spinners.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingView.setProgress(false, true, R.string.msg_network_error);
                                    mRefresh.refreshComplete();
                                    mFooter.loadMoreComplete();
                                }
                            });
                        }
                    });
        }
    }

    public void setOnChooseCircleListener(OnChooseCircleListener onChooseCircleListener) {
        this.onChooseCircleListener = onChooseCircleListener;
    }

    /**
     * Runs on the main thread; an intent with the matching action only redraws existing items and
     * sends no new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("ACTION_CIRCLE_CHOOSE_UPDATE")) {
                if (mCircleClassAdapter != null) {
                    mCircleClassAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before initView builds the adapter, hence the null check.
        if (mCircleClassAdapter != null) {
            mCircleClassAdapter.notifyDataSetChanged();
        }
    }
}
