/*
 * Lists the fans of the user whose id arrives in the "userId" extra, loaded twenty at a time from
 * the getuserfans endpoint. initView binds the views and starts the first load. The footer's
 * load-more, pull-to-refresh and the try-again button all call getOtherFansFollows, and every
 * reply passes through response. The shared counter mFansCurrentPage holds the page to request
 * next: refresh resets it to 1, and each successful parse advances it by one. EventBus login and
 * follow/fans events make the adapter refresh its user state without a new request.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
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
import com.raldazo.icartoon.ui.adapter.OtherFansFollowAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 他人粉丝
 */

public class OtherFansActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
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

    //粉丝
    private List<MyFansBean> mItemFansBeanList;
    private OtherFansFollowAdapter mFansAdapter;//粉丝
    /**
     * Page to ask for next, starting at 1; response increments it after each parsed reply, so
     * after the first load it is 2.
     */
    private int mFansCurrentPage = 1;

    private String mUserId;

    /**
     * Starts the screen with an explicit intent carrying the user id as the "userId" extra that
     * initView reads.
     */
    public static void startActivity(Activity activity, String userId) {
        Intent intent = new Intent(activity, OtherFansActivity.class);
        intent.putExtra("userId", userId);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.mine_fans);

        mCanRefreshHeader.setTimeId("MyLocalReadActivity");

        // Must be read before requestData, since the request sends it as userid.
        mUserId = getIntent().getStringExtra("userId");

        initRecyclerView();
        requestData();
    }

    private void requestData() {

        // Shows the loading state; both response and onFailure turn it off.
        mLoadingView.setProgress(true, false, "");

        // Passes false, so the page counter decides: page 1 replaces the list and a later page is
        // appended. The counter is not reset here, so a retry asks for whichever page is next.
        getOtherFansFollows(false);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (null != mCanRefreshHeader) {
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
                requestData();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        // The footer's no-more flag is set from the row count of each reply.
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mLoadingView.setMessage(getString(R.string.empty_other_fans));

        mFansAdapter = new OtherFansFollowAdapter(mRecyclerViewEmpty, context, 1);
        mRecyclerViewEmpty.setAdapter(mFansAdapter);
    }

    /**
     * 粉丝
     */
    private void getOtherFansFollows(final boolean isRefresh) {
        CanOkHttp okHttp = CanOkHttp.getInstance();
        okHttp.url(Utils.getInterfaceApi("getuserfans"));
        // The identity fields type, openid and myuid are added only when a user is logged in;
        // otherwise the request carries just the target user and paging.
        UserBean userBean = App.getInstance().getUserBean();
        if (null != userBean) {
            okHttp.add("type", userBean.type)
                    .add("openid", userBean.openid)
                    .add("myuid", Utils.getUserId(userBean));
        }
        // rows is fixed at 20, the same count response uses to decide whether more pages exist.
        okHttp.add("userid", mUserId)
                .add("rows", "20")
                .add("page", String.valueOf(mFansCurrentPage))
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        OtherFansActivity.this.response(response, isRefresh);
                    }

                    @Override
                    public void onFailure(int requestCode, int errorCode, String errorMsg) {
                        super.onFailure(requestCode, errorCode, errorMsg);
                        // Returns early if the activity is finishing or its views are already
                        // unbound.
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                        // The page counter is left unchanged, so the next attempt asks for the
                        // same page again.
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                    }
                });
    }

    private void response(Object response, boolean isRefresh) {
        // Spinners and progress are stopped before parsing, so they end even when the reply is
        // rejected.
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        ResultBean resultBean = Utils.getResultBean(response);
        if (resultBean != null && resultBean.status == 0) {
            try {
                mItemFansBeanList = JSON.parseArray(resultBean.data, MyFansBean.class);
                if (null != mItemFansBeanList) {
                    // Refresh resets the page to 1 and replaces the whole list; the increment
                    // below then makes the next load-more ask for page 2.
                    if (isRefresh) {
                        mFansCurrentPage = 1;
                        mFansAdapter.setList(mItemFansBeanList);
                    } else {
                        // Outside refresh, page 1 replaces the list and later pages are appended.
                        if (mFansCurrentPage <= 1) {
                            mFansAdapter.setList(mItemFansBeanList);
                        } else {
                            mFansAdapter.addMoreList(mItemFansBeanList);
                        }
                    }
                    // A short page ends paging: page 2 returning 7 rows sets no-more, while 20
                    // rows leaves load-more on.
                    mFooter.setNoMore(mItemFansBeanList.size() < 20 ? true : false);
                    mFansCurrentPage++;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Runs on the main thread; login and follow/fans change events make the adapter refresh
        // its user state.
        switch (intent.getAction()) {
            case "ACTION_LOGIN":
            case "ACTION_OTHER_FOLLOW_AND_FANS_HANDLE":
                if (null != mFansAdapter) {
                    mFansAdapter.notifyUser();
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        getOtherFansFollows(false);
    }

    @Override
    public void onRefresh() {
        // The counter is reset here and again in response, so a refresh always asks for page 1.
        mFansCurrentPage = 1;
        getOtherFansFollows(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returns true, marking this screen as one that takes EventBus events such as those
        // handled by onCanBus.
        return true;
    }
}
