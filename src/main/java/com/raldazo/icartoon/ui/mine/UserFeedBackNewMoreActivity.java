/*
 * Shows a list of feedback entries fetched from the "gethotfeedback" endpoint, filtered by a title
 * handed in through the launching intent. startActivity stores the title under "intent_title";
 * initView reads it back and, only when it is non-empty, sets up the toolbar, refresh layout,
 * loading view and adapter. initData then calls requestData, which sends a GET with the title as
 * "type" and passes the result to response on success or failure on error. Pull-to-refresh and the
 * loading view's try-again button both call requestData again.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserFeedBackNewBean;
import com.raldazo.icartoon.ui.adapter.UserFeedBackNewMoreAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

/**
 * 功能:意见反馈更多详情界面
 */

public class UserFeedBackNewMoreActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    /**
     * Read from the "intent_title" extra; sent as the "type" query parameter and used as the
     * toolbar text.
     */
    private String title;
    /**
     * Only created in initView when the title is non-empty.
     */
    private UserFeedBackNewMoreAdapter adapter;


    //view
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    public static void startActivity(View button, Context context, String title) {

        // The extra key must match the one initView reads, or the screen gets no title.
        Utils.noMultiClick(button);
        Intent intent = new Intent(context, UserFeedBackNewMoreActivity.class);
        intent.putExtra("intent_title", title);
        Utils.startActivity(null, context, intent);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_user_feedback_new_more);
        ButterKnife.bind(this);

        if (getIntent() != null && getIntent().hasExtra("intent_title")) {
            title = getIntent().getStringExtra("intent_title");
        }

        // A null or empty title returns here, so no refresh listener, adapter or toolbar text is
        // set up.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        toolBar.setTextCenter(title);
        loadingView.setVisibility(View.VISIBLE);
        // A first argument of true puts the view into its loading state; response and failure
        // later pass false, adding true and a network-error message when showing an error.
        loadingView.setProgress(true, false, "");
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        adapter = new UserFeedBackNewMoreAdapter(recycler);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        // The loading view is the recycler's empty view, so it is what appears while the adapter
        // has no items.
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);
        adapter.setFooter("");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                // The request waits 500 ms, and the runnable checks that the activity is not
                // finishing, because it can run after the screen has been closed.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != context && !context.isFinishing()) {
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

    @Override
    public void onRefresh() {
        requestData();
    }

    private void requestData() {
        // The request is tagged with this activity and uses cache type 0; the result goes to
        // response or failure.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("gethotfeedback"))
                .add("type", title)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        response(response);
                    }

                    @Override
                    public void onFailure(int status, int code, String msg) {
                        super.onFailure(status, code, msg);
                        failure(status);
                    }
                });
    }

    private void response(Object response) {
        // The spinner and pull-to-refresh indicator are stopped first, so both end whatever the
        // result.
        loadingView.setProgress(false, false, "");
        refresh.refreshComplete();
        ResultBean resultBean = Utils.getResultBean(response);
        // Only a parsed result with status 0 counts as success; a null bean or any other status
        // shows the network-error message.
        if (resultBean != null && resultBean.status == 0) {

            try {
                List<UserFeedBackNewBean> list = JSON.parseArray(resultBean.data, UserFeedBackNewBean.class);
                // A null or empty list leaves the adapter's current items as they are, so a
                // refresh that returns nothing keeps the old list.
                if (list != null && !list.isEmpty()) {
                    adapter.setList(list);
                }

            } catch (Throwable e) {
                // A failure to parse the data is shown to the user as the same network error.
                e.printStackTrace();
                loadingView.setProgress(false, true, R.string.msg_network_error);
            }
        } else {
            loadingView.setProgress(false, true, R.string.msg_network_error);
        }
    }

    private void failure(int status) {
        // Skips the update if the activity is finishing or the views have already been cleared.
        if (null != context && !context.isFinishing() && loadingView != null) {
            loadingView.setProgress(false, true, R.string.msg_network_error);
            refresh.refreshComplete();
        }
    }

}
