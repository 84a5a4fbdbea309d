/*
 * Shows a paged list of fans, fetched with the signed-in user's credentials, in a pull-to-refresh
 * list with a load-more footer. initView binds the views, sets up the list in initRecyclerView and
 * calls requestData, which shows the loading view and calls getMyFans. Pull-to-refresh and two bus
 * events reset mFansCurrentPage to 1, while load-more keeps it. getMyFans posts the current page.
 * When the reply is for that same page, it replaces or appends the rows and advances the counter,
 * so mFansCurrentPage is the state shared between each request and its callback.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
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
import com.raldazo.icartoon.model.MyFansBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.MyFansFollowAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFansActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    /**
     * Holds only the rows parsed from the latest successful response, not the whole list on
     * screen.
     */
    private List<MyFansBean> mItemFansBeanList;
    private MyFansFollowAdapter mFansAdapter;
    /**
     * Next page to request, starting at 1. It advances after each parsed response and onRefresh
     * resets it to 1.
     */
    private int mFansCurrentPage = 1;

    /**
     * isGoto is stored as "intent_goto"; its only use is choosing which empty-list message
     * initRecyclerView shows.
     */
    public static void startActivity(Context mContext, boolean isGoto) {
        Intent intent = new Intent(mContext, MyFansActivity.class);
        intent.putExtra("intent_goto", isGoto);
        Utils.startActivity(null, mContext, intent);
    }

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

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        // Binding must come before any use of the annotated view fields, which stay null until
        // then.
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.mine_fans);
        mCanRefreshHeader.setTimeId("MyFansActivity");

        // initRecyclerView must run before requestData, because getMyFans uses the adapter and
        // footer set up there.
        initRecyclerView();
        requestData();
    }

    private void requestData() {
        mLoadingView.setProgress(true, false, "");
        getMyFans();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                // The null check keeps this reset from touching a header field that has already
                // been cleared.
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });

        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks for whatever page mFansCurrentPage holds at that moment.
                requestData();
            }
        });
    }

    private void initRecyclerView() {

        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // The loading view doubles as the empty view, so its progress, error and empty message all
        // show in place of an empty list.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        // A missing extra defaults to true, which picks R.string.empty_fans; false picks
        // R.string.empty_other_fans.
        boolean isGoto = getIntent().getBooleanExtra("intent_goto", true);
        mLoadingView.setMessage(getString(isGoto ? R.string.empty_fans : R.string.empty_other_fans));

        mFansAdapter = new MyFansFollowAdapter(mRecyclerViewEmpty, context, 1);
        mRecyclerViewEmpty.setAdapter(mFansAdapter);

    }


    /**
     * Requests mFansCurrentPage with 20 rows. With no signed-in user it returns without a request,
     * and the indicators are stopped.
     */
    private void getMyFans() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            mLoadingView.setProgress(false, false, "");
            mRefresh.refreshComplete();
            mFooter.loadMoreComplete();
            return;
        }
        // Captures the page this request asks for, so the callback can tell whether onRefresh
        // reset the counter in the meantime.
        final int requestedPage = mFansCurrentPage;

        CanOkHttp mOkHttp = CanOkHttp.getInstance();
        mOkHttp.url(Utils.getInterfaceApi("getuserfans"));
        mOkHttp.add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean));
        mOkHttp.add("rows", "20").add("page", mFansCurrentPage + "");
        mOkHttp.setTag(context).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // Stale replies are dropped. For example, with page 3 in flight, a refresh sets
                // the counter to 1; the page-3 reply then sees 3 != 1 and returns, leaving the
                // indicators for the page-1 reply to stop.
                if (requestedPage != mFansCurrentPage) {
                    return;
                }
                // Indicators stop before parsing, so they also stop when the status is non-zero or
                // parsing throws.
                mLoadingView.setProgress(false, false, "");
                mRefresh.refreshComplete();
                mFooter.loadMoreComplete();

                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    mCanRefreshHeader.putRefreshTime();
                    try {
                        mItemFansBeanList = JSON.parseArray(resultBean.data, MyFansBean.class);
                        if (mItemFansBeanList != null) {
                            // Page 1 replaces the adapter's list; later pages are appended to it.
                            if (mFansCurrentPage <= 1) {
                                mFansAdapter.setList(mItemFansBeanList);
                            } else {
                                mFansAdapter.addMoreList(mItemFansBeanList);
                            }
                            // A full page of 20 rows means more may follow. For example, a reply
                            // of 13 rows sets no-more to true.
                            mFooter.setNoMore(mItemFansBeanList.size() >= 20 ? false : true);
                            // The counter advances only when rows were parsed, so a null parse or
                            // a thrown error leaves the next load-more asking for the same page.
                            mFansCurrentPage++;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, int statusCode, String strMsg) {
                super.onFailure(errorNo, statusCode, strMsg);
                // View updates here happen only while the activity exists and is not finishing.
                if (context != null && !context.isFinishing() && mLoadingView != null) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    mLoadingView.setProgress(false, true, R.string.msg_network_error);
                    mRefresh.refreshComplete();
                    mFooter.loadMoreComplete();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent event) {
        switch (event.getAction()) {
            case "ACTION_LOGIN":
            case "ACTION_OTHER_FOLLOW_AND_FANS_HANDLE":
                onRefresh();
                break;
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true opts this activity into event bus registration, which onCanBus needs in
        // order to receive events.
        return true;
    }

    @Override
    public void onLoadMore() {
        getMyFans();
    }

    @Override
    public void onRefresh() {
        mFansCurrentPage = 1;
        getMyFans();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
