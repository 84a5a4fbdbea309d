/*
 * Lists the user's publicity team members page by page and, when the adapter reports a click on a
 * member, loads that member's income detail. initData fetches page 1, pull-to-refresh resets to
 * page 1, and the footer's load-more fetches the next page; all three go through requestData,
 * whose callback feeds response or failure. response parses the page, replaces or appends to the
 * adapter's rows, advances currentPage, and marks the list finished when a page holds fewer than
 * 10 entries. onClickBean fetches up to 100 detail rows for the clicked member and passes them to
 * the adapter.
 */
package com.raldazo.icartoon.ui.extension;

import android.os.Bundle;
import android.view.View;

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
import com.raldazo.icartoon.model.MyExtensionTeamBean;
import com.raldazo.icartoon.model.MyExtensionTeamDetailBean;
import com.raldazo.icartoon.model.MyExtensionTeamPagerBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.MyExtensionTeamAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class MyExtensionTeamActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, MyExtensionTeamAdapter.OnClickIncomeListener {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(4365)
    RecyclerViewEmpty recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(4369)
    ProgressRefreshView canRefreshHeader;
    /**
     * Scratch list reused for every response: it is cleared and refilled with the latest page
     * before being passed to the adapter.
     */
    private List<MyExtensionTeamBean> list = new ArrayList();
    private MyExtensionTeamAdapter adapter;
    /**
     * Next page to request, starting at 1; it is incremented only after a page has been parsed and
     * handed to the adapter.
     */
    private int currentPage = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_my_extension_team);
        ButterKnife.bind(this);
        toolBar.setTextCenter("宣传小队列表");
        // The loading view is also set below as the list's empty view, so it covers the list until
        // data arrives.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        loadingView.setMessage("快给宣传小分队加点人气吧~");
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        adapter = new MyExtensionTeamAdapter(recycler);
        adapter.setOnClickIncomeListener(this);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);
        // The footer drives load-more; its load-more text starts hidden.
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        footer.setTvLoadmoreHide();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                // Retry waits 500 ms and then checks the activity is still alive, so a tap just
                // before closing does not start a request.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            requestData();
                        }
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestData();
    }


    /**
     * 下拉
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next response replace the adapter's rows rather than append.
        // The no-more flag is cleared so paging can resume, and the adapter's click position is
        // reset to -1.
        currentPage = 1;
        footer.setNoMore(false);
        loadingView.setProgress(true, false, "");
        if (adapter != null) {
            adapter.setClickPosition(-1);
        }
        requestData();
    }


    /**
     * 上拉
     */
    @Override
    public void onLoadMore() {
        // Requests currentPage as left by the last successful response, which is the page after
        // the last one loaded.
        requestData();
    }

    private void requestData() {
        UserBean userInfo = App.getInstance().getUserBean();
        // Without a logged-in user no request is made, and the refresh and load-more indicators
        // are not completed here.
        if (userInfo == null) {
            return;
        }
        // Page size is fixed at 10, matching the check in response that ends paging.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("spread_incomelist"))
                .addHeader("access_token", userInfo.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("type", userInfo.type)
                .add("openid", userInfo.openid)
                .add("size", "10")
                .add("page", currentPage + "")
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        MyExtensionTeamActivity.this.response(response);
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String argMsg) {
                        super.onFailure(errorType, errorCode, argMsg);
                        MyExtensionTeamActivity.this.failure(errorType);
                    }
                });
    }

    private void response(Object response) {
        // The indicators are stopped before parsing, so they end even when the result is bad.
        loadingView.setProgress(false, false, "");
        refresh.refreshComplete();
        footer.loadMoreComplete();
        ResultBean resultBean = Utils.getResultBean(response);
        // Only status 0 counts as success; any other status leaves the list unchanged and falls
        // through to the empty check.
        if (resultBean != null && resultBean.status == 0) {
            try {
                MyExtensionTeamPagerBean bean = JSON.parseObject(resultBean.data, MyExtensionTeamPagerBean.class);
                if (bean == null) {
                    footer.setNoMore(true);
                    footer.setTvLoadmoreHide();
                    return;
                }
                // A short page ends paging. For example, if page 3 returns 4 items, the footer is
                // set to no-more with its text hidden, the items are appended, and currentPage
                // becomes 4.
                if (bean.list.size() < 10) {
                    footer.setNoMore(true);
                    footer.setTvLoadmoreHide();
                }
                list.clear();
                list.addAll(bean.list);
                // Page 1 replaces the adapter's content; later pages are appended.
                if (currentPage <= 1) {
                    adapter.setList(list);
                } else {
                    adapter.addMoreList(list);
                }
                currentPage++;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // If nothing is shown after this response, a click on the empty view closes the activity.
        if (adapter == null || Utils.isEmpty(adapter.getList())) {
            loadingView.setEmptyDataClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.finish(MyExtensionTeamActivity.this);
                }
            });
        }
    }

    private void failure(int errorType) {
        // The callback may arrive after the activity has started finishing; in that case nothing
        // is touched.
        if (context == null || context.isFinishing() || loadingView == null) {
            return;
        }
        // errorType is not consulted; every failure shows the network-error message in the loading
        // view.
        loadingView.setProgress(false, true, R.string.msg_network_error);
        refresh.refreshComplete();
        footer.loadMoreComplete();
    }

    @Override
    public void onClickBean(MyExtensionTeamBean bean) {
        // A click on a member requests that member's detail by user_id.
        requestDetail(bean.user_id);
    }

    private void requestDetail(int user_id) {
        UserBean userInfo = App.getInstance().getUserBean();
        if (userInfo == null) {
            return;
        }
        // Up to 100 detail rows are requested in one call, with no paging.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("spread_incomedetails"))
                .addHeader("access_token", userInfo.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("type", userInfo.type)
                .add("openid", userInfo.openid)
                .add("size", "100")
                .add("user_id", String.valueOf(user_id))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            // The parsed details go to the adapter and the whole list is redrawn;
                            // a non-zero status leaves the adapter untouched.
                            List<MyExtensionTeamDetailBean> list = JSON.parseArray(resultBean.data, MyExtensionTeamDetailBean.class);
                            if (adapter != null) {
                                adapter.setDetailList(list);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String argMsg) {
                        super.onFailure(errorType, errorCode, argMsg);
                        // On failure the adapter's click position is reset to -1, the same value
                        // onRefresh sets.
                        adapter.setClickPosition(-1);
                    }
                });
    }
}
