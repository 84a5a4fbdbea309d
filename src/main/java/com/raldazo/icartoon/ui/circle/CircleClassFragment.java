/*
 * Shows a four-column grid of circles for one category, fetching it page by page from one of two
 * list endpoints picked by Constants.IS_DISCUZ_API. initView reads the category bean and position
 * from the arguments, builds the adapter and wires the loading view, the load-more footer and the
 * refresh layout. initData, onLoadMore and onRefresh all go through getStarPageList, whose
 * callbacks share mPageIndex with them. A successful page replaces the list when mPageIndex is 1
 * and is appended otherwise, then the index advances. A failure puts the loading view into its
 * error state.
 */
package com.raldazo.icartoon.ui.circle;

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
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleCircleListBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleInfoDiscuzBean;
import com.raldazo.icartoon.model.CircleUniverseBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.CircleClassSelectAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

public class CircleClassFragment extends BaseFragment
    implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

  

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty   mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout    mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.footer)
    LoadMoreView        mFooter;



    private CircleClassSelectAdapter mCircleClassAdapter;
    /**
     * Next 1-based page to request. onRefresh resets it to 1, and it only grows after a page is
     * applied, so a failed, empty or unparsable response leaves it unchanged and the next
     * load-more asks for the same page again.
     */
    private int                      mPageIndex = 1;


    /**
     * Copied from the category bean. In the Discuz request it picks is_hot 1 or 0; in the other
     * request it sends is_hot=1 in place of universe_id.
     */
    private boolean            isHot;
    private CircleUniverseBean mCircleUniverseBean;
    /**
     * Index given by the creator, read back from the arguments and used only to suffix
     * getClassName.
     */
    private int                position = 0;

    /**
     * Stores the bean under "intent_bean" and the index under "position", the keys initView reads
     * back.
     */
    public static CircleClassFragment newInstance(CircleUniverseBean leftBean, int position) {
        CircleClassFragment rightFragment = new CircleClassFragment();
        Bundle args = new Bundle();
        args.putSerializable("intent_bean", leftBean);
        args.putInt("position", position);
        rightFragment.setArguments(args);
        return rightFragment;
    }




    @Override public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.fragment_circle_class);



        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("intent_bean")) {
                mCircleUniverseBean = (CircleUniverseBean) bundle.getSerializable("intent_bean");
                isHot = mCircleUniverseBean.isHot;
            }
            if (bundle.containsKey("position")) {
                position = bundle.getInt("position", 0);
            }

        }


        // Stays empty when no bean was passed; the adapter receives it as its source label.
        String from = "";
        if (mCircleUniverseBean != null) {
            // Gives the refresh header an id built from the category Id, so each category gets its
            // own id.
            mCanRefreshHeader.setTimeId("CircleClassFragment" + mCircleUniverseBean.Id);
            from = mCircleUniverseBean.Name;
        }


        // The cast requires the host activity to be a CircleAllCircleActivity, or it throws
        // ClassCastException.
        mCircleClassAdapter = new CircleClassSelectAdapter(mRecyclerViewEmpty, (CircleAllCircleActivity) getActivity(),
            from);
        mRecyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 4));
        mRecyclerViewEmpty.setAdapter(mCircleClassAdapter);


        // The loading view also serves as the list's empty view, so it is visible whenever the
        // adapter holds no items.
        mLoadingView.setMessage("没有更多圈子");
        mLoadingView.setProgress(true, false, "");

        mLoadingView.setVisibility(View.VISIBLE);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);

        // Scrolling to the footer calls onLoadMore, which requests the page in mPageIndex.
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);

        mRefresh.setOnRefreshListener(this);
        // The listener is registered, but pull-to-refresh is switched off.
        mRefresh.setRefreshEnabled(false);
    }


    @Override public void initListener(Bundle savedInstanceState) {


        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override public void onReset() {

                // The null check guards against the callback arriving after the bound views have
                // been cleared.
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }

            }

            @Override public void onUp() {

            }
        });


    }


    /**
     * Loads the first page. isRefresh is false, so a failure here shows no toast.
     */
    @Override public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        getStarPageList(false, Constants.IS_DISCUZ_API);
    }



    @Override public void onRefresh() {
        // Restarting at page 1 makes the response replace the list instead of appending to it.
        mPageIndex = 1;
        getStarPageList(true, Constants.IS_DISCUZ_API);

    }

    @Override public void onLoadMore() {
        getStarPageList(false, Constants.IS_DISCUZ_API);
    }


    /**
     * Shorthand that always takes the non-Discuz endpoint.
     */
    private void getStarPageList(final boolean isRefresh) {
        getStarPageList(isRefresh, false);
    }

    /**
     * Sends one page request for the current mPageIndex. It returns without any request when the
     * user or its community_data is missing, which leaves the loading view in its progress state.
     * Both branches read mCircleUniverseBean.Id or universe data, so a category bean must have
     * been passed in.
     */
    private void getStarPageList(final boolean isRefresh, boolean isDiscuz) {


        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            return;
        }
        if (isDiscuz) {

            // Discuz endpoint: Bearer auth code, page number, page size 21 and the category Id as
            // group_id.
            CanOkHttp canOkHttp = CanOkHttp.getInstance()
                                           .url(Utils.getInterfaceApi("discuz_forum_list"))
                                           .addHeader("Authorization", "Bearer " + userBean.community_data.authcode)
                                           .add("page", String.valueOf(mPageIndex))
                                           .add("size", String.valueOf(21))
                                           .add("group_id", String.valueOf(mCircleUniverseBean.Id));
            if (!isHot) {
                canOkHttp.add("is_hot", "0");
            } else {
                canOkHttp.add("is_hot", "1");
            }
            canOkHttp.setTag(context)
                     .setCacheType(0)
                     .get()
                     .setCallBack(new CanSimpleCallBack() {
                         @Override public void onResponse(Object object) {
                             // The response can arrive after the activity is gone; no views are
                             // touched then.
                             if (context == null || context.isFinishing()) {
                                 return;
                             }

                             // Indicators are stopped before parsing, so they stop even when the
                             // status is non-zero or parsing throws.
                             mRefresh.refreshComplete();
                             mFooter.loadMoreComplete();
                             mLoadingView.setProgress(false, false, "");

                             ResultBean resultBean = Utils.getResultBean(object);
                             if (resultBean != null) {
                                 // Only status 0 is applied. A null result or any other status
                                 // leaves the list unchanged and shows no error.
                                 if (resultBean.status == 0) {


                                     List<CircleInfoDiscuzBean> circleInfoDiscuzBeen;


                                     try {
                                         // data is a JSON array. Each item is converted with
                                         // getOldBean so the adapter receives the same
                                         // CircleInfoBean type on both endpoints.
                                         circleInfoDiscuzBeen = JSON.parseArray(resultBean.data, CircleInfoDiscuzBean.class);


                                         List<CircleInfoBean> circleInfoBeen = new ArrayList<>();


                                         // An empty or null page changes neither the adapter, the
                                         // no-more flag nor mPageIndex.
                                         if (circleInfoDiscuzBeen != null && !circleInfoDiscuzBeen.isEmpty()) {

                                             for (CircleInfoDiscuzBean circleInfoDiscuzBean : circleInfoDiscuzBeen) {
                                                 circleInfoBeen.add(circleInfoDiscuzBean.getOldBean());
                                             }


                                             if (mPageIndex == 1) {
                                                 mCircleClassAdapter.setList(circleInfoBeen);
                                             } else {
                                                 mCircleClassAdapter.addMoreList(circleInfoBeen);
                                             }


                                             // A short page marks the end. A page of 21 items
                                             // keeps load-more active, while 15 items sets
                                             // no-more.
                                             mFooter.setNoMore(circleInfoBeen.size() < 21);
                                             mPageIndex++;

                                         }

                                     } catch (Throwable e) {
                                         // Parse or conversion errors are only printed; the list
                                         // stays as it was.
                                         e.printStackTrace();
                                     }

                                 }
                             }
                         }

                         @Override public void onFailure(int status, int errorType, String errorMsg) {

                             if (context == null || context.isFinishing()) {
                                 return;
                             }
                             // The toast is shown only for refresh; the first load and load-more
                             // show the error only in the loading view.
                             if (isRefresh) {
                                 PhoneHelper.getInstance().show(R.string.msg_network_error);
                             }
                             // The view updates are posted to the UI thread.
                             context.runOnUiThread(new Runnable() {
                                 @Override public void run() {
                                     mLoadingView.setProgress(false, true, R.string.msg_network_error);
                                     mRefresh.refreshComplete();
                                     mFooter.loadMoreComplete();
                                 }
                             });

                         }

                     });
        } else {

            // Legacy endpoint: the auth code goes in an auth_token header, and openid, user type
            // and page size 21 are sent as parameters.
            CanOkHttp canOkHttp = CanOkHttp.getInstance()
                                           .url(Utils.getInterfaceApi("comt_pagelist"))
                                           .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                                           .add("page", String.valueOf(mPageIndex))
                                           .add("openid", String.valueOf(userBean.openid))
                                           .add("type", String.valueOf(userBean.type))
                                           .add("size", String.valueOf(21));
            // A normal category filters by universe_id, while the hot category sends only is_hot=1
            // and no category id.
            if (!isHot) {
                canOkHttp.add("universe_id", String.valueOf(mCircleUniverseBean.Id));
            } else {
                canOkHttp.add("is_hot", "1");
            }
            canOkHttp.setTag(context)
                     .setCacheType(0)
                     .get()
                     .setCallBack(new CanSimpleCallBack() {
                         @Override public void onResponse(Object object) {
                             if (context == null || context.isFinishing()) {
                                 return;
                             }

                             mRefresh.refreshComplete();
                             mFooter.loadMoreComplete();
                             mLoadingView.setProgress(false, false, "");

                             ResultBean resultBean = Utils.getResultBean(object);
                             if (resultBean != null) {
                                 if (resultBean.status == 0) {


                                     CircleCircleListBean streetBean;
                                     List<CircleInfoBean> list;


                                     try {
                                         // Here data is a single object whose getList supplies the
                                         // page of circles.
                                         streetBean = JSON.parseObject(resultBean.data, CircleCircleListBean.class);
                                         if (streetBean != null) {
                                             list = streetBean.getList();

                                             if (mPageIndex == 1) {
                                                 mCircleClassAdapter.setList(list);
                                             } else {
                                                 mCircleClassAdapter.addMoreList(list);
                                             }


                                             // Uses the same end-of-list rule as the Discuz
                                             // branch: fewer than 21 items means no more pages.
                                             mFooter.setNoMore(list.size() < 21);
                                             mPageIndex++;
                                         }

                                     } catch (Throwable e) {
                                         e.printStackTrace();
                                     }

                                 }
                             }
                         }

                         // Same failure handling as the Discuz branch: a toast only on refresh,
                         // then the error state and stopped indicators on the UI thread.
                         @Override public void onFailure(int status, int errorType, String errorMsg) {

                             if (context == null || context.isFinishing()) {
                                 return;
                             }
                             if (isRefresh) {
                                 PhoneHelper.getInstance().show(R.string.msg_network_error);
                             }
                             context.runOnUiThread(new Runnable() {
                                 @Override public void run() {
                                     mLoadingView.setProgress(false, true, R.string.msg_network_error);
                                     mRefresh.refreshComplete();
                                     mFooter.loadMoreComplete();
                                 }
                             });

                         }

                     });
        }

    }

    @Override public String getClassName() {
        // Appends the one-based position, so the fragment at position 0 gets its base name plus
        // "1".
        return super.getClassName() + (position + 1);
    }
    /**
     * Redraws the current items without fetching again. It does nothing before initView has
     * created the adapter.
     */
    public void notifyAdapter() {
        if (mCircleClassAdapter != null){
            mCircleClassAdapter.notifyDataSetChanged();
        }
    }
}
