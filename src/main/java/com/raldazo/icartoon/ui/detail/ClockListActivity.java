/*
 * Shows the signed-in user's punch records in a pull-to-refresh list, fetched in one request from
 * the punch_getPunchByUserId interface, with a rule link in the toolbar. initView binds the views,
 * builds the toolbar and creates the adapter. initData then sends the first request, and
 * pull-to-refresh and the loading view's try-again button send the same request again. Each reply
 * ends in response or failure, and both stop the refresh header, footer and loading view before
 * doing anything else. mList and mAdapter are shared between setup and response, so response needs
 * initRecyclerView to have run first.
 */
package com.raldazo.icartoon.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.ClockListBean;
import com.raldazo.icartoon.model.HelpBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.ClockListAdapter;
import com.raldazo.icartoon.ui.mine.WalletHelpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class ClockListActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    /**
     * Replaced as a whole by the parsed reply on each successful response, not appended to.
     */
    private List<ClockListBean> mList;
    private ClockListAdapter mAdapter;

    public static void startActivity(final Activity context) {
        Utils.startActivity(null, context, new Intent(context, ClockListActivity.class));
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_clock_list);
        ButterKnife.bind(this);
        setToolbar(mToolBar);
        mToolBar.setTextCenter(R.string.clock_dialog_list);
        // When PlatformBean.isKmh() is true, the rule label also gets the colorBlack9 text color;
        // otherwise the toolbar's default color is kept.
        if (PlatformBean.isKmh()) {
            mToolBar.setTextRight(getResources().getString(R.string.clock_rule), R.color.colorBlack9);
        } else {
            mToolBar.setTextRight(getResources().getString(R.string.clock_rule));
        }
        mToolBar.setTextRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the help page with HELP_TYPE_CLOCK from the right-hand rule label.
                WalletHelpActivity.startActivity(context, HelpBean.HELP_TYPE_CLOCK);
            }
        });
        // The loading view starts visible in its progress state and stays that way until response
        // or failure changes it.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        mCanRefreshHeader.setTimeId("ClockListActivity");
        mList = new ArrayList<>();

        initRecyclerView();
    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        // A color of 0 is fully transparent, so this decoration only adds a gap of dimen_1 between
        // rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(0)
                .size((int) getResources().getDimension(R.dimen.dimen_1))
                .build());
        // The loading view doubles as the list's empty view, so the same view carries the progress
        // and error states.
        mRecyclerView.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerView, false);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        mAdapter = new ClockListAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestData();

    }

    /**
     * 打卡列表
     */
    private void requestData() {
        // With no signed-in user, no request is sent and neither callback runs, so the indicators
        // keep the state they had.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("punch_getPunchByUserId"))
                .add("user_id", userBean.Uid)
                .setTag(context).setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {
                response(object);
            }

            @Override
            public void onFailure(int code, int subCode, String error) {
                super.onFailure(code, subCode, error);
                failure(code);
            }
        });

    }

    /**
     * 处理打卡列表结果
     */
    private void response(Object object) {
        // The reply can arrive after the activity is finishing or its views are unbound
        // (mLoadingView is then null), so the UI is left alone in those cases.
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }
        // The indicators are stopped before the result is checked, so they end even when the
        // result is null or its status is not 0.
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();
        ResultBean resultBean = Utils.getResultBean(object);
        if (resultBean == null) {
            return;
        }
        // Only status 0 fills the list; any other status leaves the previous rows on screen.
        if (resultBean.status == 0) {
            try {
                mCanRefreshHeader.putRefreshTime();
                // The same parsed list feeds both the adapter header and the rows.
                mList = JSON.parseArray(resultBean.data, ClockListBean.class);
                mAdapter.setHeader(mList);
                mAdapter.setList(mList);
                // The whole list arrives in one reply, so the footer is told there is nothing more
                // to load.
                mFooter.setNoMore(true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void failure(int error) {
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }
        // Switches the loading view to its error state with the network error text.
        mLoadingView.setProgress(false, true, R.string.msg_network_error);
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress state shows at once, and the request follows 500 ms later, once a
                // check confirms the activity is still alive.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        requestData();
                    }
                }, 500);
            }
        });
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                // This field is null once the views are unbound, so the reset is skipped then.
                if (mCanRefreshHeader == null) {
                    return;
                }
                mCanRefreshHeader.reSetRefreshTime();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the full list through the same path as the first load.
        requestData();
    }
}
