/*
 * Shows, page by page, the users the logged-in user follows. initView sets up the list, footer and
 * loading view and requests page 1. Pull-to-refresh resets mFansCurrentPage to 1, and load-more
 * asks for the current page. Each response applies only if its page is still current: page 1
 * replaces the adapter list, later pages append, fewer than 20 rows marks the end, and the page
 * counter advances. Login and follow-change events on the event bus refresh the adapter's user and
 * reload from page 1.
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

/**
 * 关注
 */

public class MyFollowActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {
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

    private MyFansFollowAdapter mFollowAdapter;
    /**
     * Page to request next. It starts at 1 and moves on only after a parsed page has been applied.
     */
    private int mFansCurrentPage = 1;
    /**
     * Holds the most recently parsed page only, not the whole list.
     */
    private List<MyFansBean> mItemFollowBeanList;


    /**
     * isGoId only picks the empty-list message; when the extra is missing the default is true.
     */
    public static void startActivity(Context c, boolean isGoId) {
        Intent intent = new Intent(c, MyFollowActivity.class);
        intent.putExtra("intent_goto", isGoId);
        Utils.startActivity(null, c, intent);
    }


    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        setContentView(R.layout.activity_my_dynamic);
        ButterKnife.bind(this);

        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.mine_focus);
        // Key under which the header keeps its last-refresh time.
        mCanRefreshHeader.setTimeId("MyFollowActivity");

        initRecyclerView();
        requestData();
    }

    private void requestData() {
        mLoadingView.setProgress(true, false, "");
        getMyFollows();
    }

    @Override
    public void initListener(Bundle bundle) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                // The header may already be unbound when this fires, hence the null check.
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
                requestData();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // The loading view doubles as the empty view, so it is shown whenever the adapter has no
        // rows.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        boolean isGoId = getIntent().getBooleanExtra("intent_goto", true);
        // True gives the message for the user's own follows; false gives the message for another
        // user's.
        mLoadingView.setMessage(getString(isGoId ? R.string.empty_follow : R.string.empty_other_follow));
        mFollowAdapter = new MyFansFollowAdapter(mRecyclerViewEmpty, context, 2);
        mRecyclerViewEmpty.setAdapter(mFollowAdapter);
    }

    /**
     * 分页获取我关注的用户列表
     */
    private void getMyFollows() {
        UserBean userBean = App.getInstance().getUserBean();
        // Without a logged-in user, nothing is requested and the indicators are stopped.
        if (userBean == null) {
            mLoadingView.setProgress(false, false, "");
            mRefresh.refreshComplete();
            mFooter.loadMoreComplete();
            return;
        }
        // The page is captured here so the response can tell whether it is stale.
        final int requestPage = mFansCurrentPage;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getuserguanzhu"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("rows", "20")
                .add("page", "" + requestPage)
                .setTag(context)
                .setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Indicators stop before the result is checked, so even a dropped or
                        // failed-status response ends the spinners.
                        mLoadingView.setProgress(false, false, "");
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Stale responses are ignored. Example: load-more for page 3 is in flight
                        // and the user refreshes, setting the page to 1; the page 3 reply has
                        // requestPage 3, which is not 1, so it is dropped.
                        if (resultBean != null && resultBean.status == 0 && requestPage == mFansCurrentPage) {
                            mCanRefreshHeader.putRefreshTime();
                            try {
                              mItemFollowBeanList = JSON.parseArray(resultBean.data, MyFansBean.class);
                                if (mItemFollowBeanList != null) {
                                    for (MyFansBean bean : mItemFollowBeanList) {
                                        // Status 1 marks the user as following back; any other
                                        // value clears the flag.
                                        if (1 == bean.status) {
                                            bean.is_follow_me = true;
                                        } else {
                                            bean.is_follow_me = false;
                                        }
                                    }
                                    if (requestPage <= 1) {
                                        mFollowAdapter.setList(mItemFollowBeanList);
                                    } else {
                                        mFollowAdapter.addMoreList(mItemFollowBeanList);
                                    }
                                    // With 20 rows per page, a full 20 leaves load-more on, while
                                    // 13 ends it.
                                    mFooter.setNoMore(mItemFollowBeanList.size() < 20);
                                    ++mFansCurrentPage;
                                }
                            } catch (Throwable te) {
                                te.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, int backType, String errorMsg) {
                        super.onFailure(code, backType, errorMsg);
                        // Views are touched only while the activity is alive and still bound.
                        if (context != null  && !context.isFinishing()){
                            if(mLoadingView!=null){
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                                mRefresh.refreshComplete();
                                mFooter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "ACTION_LOGIN":
            case "ACTION_OTHER_FOLLOW_AND_FANS_HANDLE":
                // The adapter is told first so rows reflect the new user state before the reload.
                if (mFollowAdapter != null) {
                    mFollowAdapter.notifyUser();
                }
                onRefresh();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        getMyFollows();
    }

    @Override
    public void onRefresh() {
        // Reset to 1 so the response goes through setList and replaces the list instead of
        // appending.
        mFansCurrentPage = 1;
        getMyFollows();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEventBus() {
        // Registration is what delivers onCanBus events.
        return true;
    }
}
