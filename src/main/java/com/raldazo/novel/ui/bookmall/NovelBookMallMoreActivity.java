/*
 * Shows a list screen for an id passed in the launch intent. It requests "getbookdetail" for that
 * id and fills the header, footer and rows of NovelBookMallMoreAdapter. A loading view serves as
 * the recycler's empty view, the spinner and the error screen; its retry button repeats the
 * request after a short delay, while pull-to-refresh repeats it straight away. The reply also sets
 * the toolbar title from the parsed data.
 */
package com.raldazo.novel.ui.bookmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelBookMoreBean;
import com.raldazo.novel.model.NovelBookMoreDataBean;
import com.raldazo.novel.ui.adapter.NovelBookMallMoreAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import java.util.ArrayList;
import java.util.List;

public class NovelBookMallMoreActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {


    private List<NovelBookMoreBean> mList;
    private int mBookId;

    @BindView(R2.id.tool_bar)
    NovelMyToolBar mToolBar;
    @BindView(R2.id.can_refresh_header)
    NovelProgressRefreshView mCanRefreshHeader;
    @BindView(R2.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R2.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R2.id.loadingView)
    NovelProgressLoadingView mLoadingView;
    private NovelBookMallMoreAdapter mAdapter;
    private boolean isLimitFreeStatistics;


    /**
     * Launches with the flag set to false.
     */
    public static void startActivity(Context context, int id) {
        startActivity(context, id, false);
    }

    /**
     * The id is stored under "intent_id" and isL under "intent_other", and initView reads both
     * back. Utils.startActivity is given null as its first argument.
     */
    public static void startActivity(Context context, int id, boolean isL) {
        Intent intent = new Intent(context, NovelBookMallMoreActivity.class);
        intent.putExtra("intent_id", id);
        intent.putExtra("intent_other", isL);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.novel_activity_fans_rank_list);
        ButterKnife.bind(this);
        mToolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        mCanRefreshHeader.setTimeId("NovelBookMallMoreActivity");
        mList = new ArrayList<>();

        // Missing extras leave mBookId at 0 and isLimitFreeStatistics false, and both values then
        // go into the adapter and the request.
        Intent intent = getIntent();
        if (intent.hasExtra("intent_id")) {
            mBookId = intent.getIntExtra("intent_id", 0);
        }
        if (intent.hasExtra("intent_other")) {
            isLimitFreeStatistics = intent.getBooleanExtra("intent_other", false);
        }

        // Must come after the extras are read, because the adapter is built with the flag and the
        // id.
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        // The loading view is registered as the recycler's empty view, and it is the same view
        // that shows the spinner and the network error.
        mRecyclerView.setEmptyView(mLoadingView);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mAdapter = new NovelBookMallMoreAdapter(mRecyclerView, isLimitFreeStatistics, mBookId);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestData();

    }

    private void requestData() {
        // Sends book_id as the decimal text of mBookId, for example "0" when no id came in the
        // intent. Both pull-to-refresh and retry come back here.
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getbookdetail"))
                .add("book_id", String.valueOf(mBookId))
                .setTag(context).setCacheType(0).addMap(App.getInstance().getNovelGetMap())
                .get(2).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                response(response);
            }

            @Override
            public void onFailure(int errorType, int e, String error) {
                super.onFailure(errorType, e, error);
                failure(errorType);
            }
        });
    }

    private void response(Object result) {
        // The spinner and refresh indicator are cleared before the status is checked. A null
        // result, or a status other than 200, therefore ends with neither a spinner nor an error
        // message.
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mCanRefreshHeader.putRefreshTime();
        ResultBean resultBean = Utils.getResultBean(result);
        if (resultBean != null) {
            if (resultBean.status == 200) {
                try {
                    mCanRefreshHeader.putRefreshTime();
                    NovelBookMoreDataBean jsonObject = JSON.parseObject(resultBean.data, NovelBookMoreDataBean.class);
                    if (jsonObject != null) {
                        mToolBar.setTitle(jsonObject.novel_book_title);
                        mAdapter.setHeader(jsonObject);
                        mAdapter.setFooter("");
                        // mList is replaced even when the new list is null or empty, but setList
                        // runs only for a non-empty list. In that case the adapter keeps any rows
                        // it showed before, while the header and footer are still updated.
                        mList = jsonObject.list;
                        if (mList != null && !mList.isEmpty()) {
                            mAdapter.setList(mList);
                        }
                    }

                } catch (Throwable e) {
                    // Parse errors show the error state with retry, and the list keeps its previous content.
                    e.printStackTrace();
                    mLoadingView.setProgress(false, true, R.string.msg_network_error);
                }
            }
        }
    }

    private void failure(int type) {
        // Skips all UI work once the activity is gone or finishing, or the loading view is
        // unbound. The error state shown here offers the retry wired in initListener.
        if (context != null && !context.isFinishing() && mLoadingView != null) {
            mLoadingView.setProgress(false, true, R.string.msg_network_error);
            mRefresh.refreshComplete();
        }
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                // Shows the spinner first and sends the request 500 ms later. The activity is
                // checked again because it may have closed during the wait.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            requestData();
                        }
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
                // onReset resets the header's stored refresh time, and onUp does nothing.
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        requestData();
    }
}
