/*
 * Shows a paged list of the users that one user follows, loaded 20 rows at a time from the
 * "getuserguanzhu" endpoint. initView binds the views, reads the target user id and sets up the
 * list with a load-more footer and pull-to-refresh, then sends the first request. onRefresh resets
 * the page counter to 1 and onLoadMore asks for the next page; both go through
 * getOtherFansFollows. mFansCurrentPage is the shared state: each reply is checked against the
 * page it asked for, and response() either replaces or appends the adapter list and then advances
 * the counter. Login and follow-change events from the event bus trigger a refresh.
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

public class OtherFollowActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar                                    toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView                          mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty                            mRecyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView                                 mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout                             mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView                          mLoadingView;

    /**
     * Sent as "userid"; it is null when the activity was started without the "userId" extra.
     */
    private String                               mUserId;//用户ID
    /**
     * Next page to request, counting from 1; response() advances it only after a parsed list, and
     * onRefresh resets it.
     */
    private int                                  mFansCurrentPage = 1;
    private OtherFansFollowAdapter               mFansAdapter;
    private List<MyFansBean>                     mItemFansBeanList;


    public static void startActivity(Activity mContext, String userId) {
        Intent intent = new Intent(mContext, OtherFollowActivity.class);
        // The extra key must match the one read back in initView.
        intent.putExtra("userId",userId);
        Utils.startActivity(null, mContext, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.mine_focus);
        mCanRefreshHeader.setTimeId("MyLocalReadActivity");
        mUserId = getIntent().getStringExtra("userId");
        initRecyclerView();
        // Runs after initRecyclerView so the adapter and footer exist before any reply arrives.
        requestData();
    }

    private void requestData(){
        // Shows the spinner in the loading view; the retry button also comes through here.
        mLoadingView.setProgress(true, false, "");
        getOtherFansFollows();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });

        // After a failure the page counter is unchanged, so retry asks for the same page again.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // The loading view also serves as the empty view, showing the empty-follow message when
        // the adapter has no rows.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mLoadingView.setMessage(getString(R.string.empty_other_follow));

        mFansAdapter = new OtherFansFollowAdapter(mRecyclerViewEmpty, context, 1);
        mRecyclerViewEmpty.setAdapter(mFansAdapter);
    }


    /**
     * 请求 达人关注列表
     */
    private void getOtherFansFollows() {
        CanOkHttp http = CanOkHttp.getInstance();
        // Captures the page at send time so a stale reply can be dropped. Example: a page-3
        // load-more is in flight and a refresh resets the counter to 1, so the page-3 reply sees 3
        // != 1 and returns.
        final int page = mFansCurrentPage;
        http.url(Utils.getInterfaceApi("getuserguanzhu"));
        UserBean bean = App.getInstance().getUserBean();
        // Login fields are added only when a user is signed in; otherwise only the target id and
        // paging are sent.
        if (bean != null) {
            http.add("type", bean.type).add("openid", bean.openid).add("myuid", Utils.getUserId(bean));
        }
        http.add("userid", mUserId)//用户id
                .add("rows", "20")//一页的数据量
                .add("page", String.valueOf(mFansCurrentPage))//页码
                .setTag(context).setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object result) {
                if (page != mFansCurrentPage) {
                    return;
                }
                response(result);
            }

            @Override
            public void onFailure(int code, int e, String msg) {
                super.onFailure(code, e, msg);
                // Skips the UI update if the activity is finishing or its views were unbound
                // before the callback ran.
                if (context != null && !context.isFinishing() && mLoadingView != null) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    mLoadingView.setProgress(false, true,R.string.msg_network_error);
                    mRefresh.refreshComplete();
                    mFooter.loadMoreComplete();
                }
            }
        });
    }

    private void response(Object result) {
        // Stops all three indicators before parsing, so they end even when the status is nonzero
        // or parsing throws.
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        ResultBean resultBean = Utils.getResultBean(result);
        if (resultBean != null && resultBean.status == 0) {
            try {
                mItemFansBeanList = JSON.parseArray(resultBean.data, MyFansBean.class);
                if (mItemFansBeanList != null) {
                    //判断 当前页 是否为 第一页
                    if (mFansCurrentPage <= 1) {
                        mFansAdapter.setList(mItemFansBeanList);
                    } else {
                        mFansAdapter.addMoreList(mItemFansBeanList);
                    }
                    // A short page marks the end. Example: 20 rows may have more after them, while
                    // 7 rows sets no-more. The 20 must match the "rows" value sent in the request.
                    mFooter.setNoMore(mItemFansBeanList.size() < 20);//判断是否需要显示 加载更多
                    // Reached only for a parsed, non-null list, so a failed or bad reply leaves
                    // the page for the next try.
                    mFansCurrentPage++;//当前页码 累加1
                }

            } catch (Throwable e) {
                // Parse errors are only printed and the page is not advanced.
                e.printStackTrace();
            }
        }


    }
    /*-------------------------------------- 广播事件处理 ------------------------------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            // Both actions reload the list from page 1.
            case "ACTION_LOGIN"://登录成功
            case "ACTION_OTHER_FOLLOW_AND_FANS_HANDLE": //达人主页的 更新关注和粉丝列表
                onRefresh();
                break;
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true registers this activity on the event bus so that onCanBus receives
        // events.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Requests mFansCurrentPage, which already points one past the last loaded page.
        getOtherFansFollows();
    }

    @Override
    public void onRefresh() {
        mFansCurrentPage = 1;
        getOtherFansFollows();
    }
}
