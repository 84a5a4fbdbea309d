/*
 * Shows the signed-in user's free-reading history as a single list, loaded by one POST request and
 * reloaded by pull-to-refresh or a retry tap. initView builds the screen and starts the first load
 * through requestData, which turns on the loading view's spinner before calling getHistoryData.
 * Pull-to-refresh calls getHistoryData directly through onRefresh. Both paths share the adapter,
 * the loading view that also serves as the list's empty view, the refresh layout and the footer.
 * The callbacks stop these progress indicators before they apply their result.
 */
package com.raldazo.icartoon.ui.freereading;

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
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.FreeReadingHistoryBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.FreeReadingHistoryAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

/**
 * 免费阅读历史
 */
public class FreeReadingHistoryActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)//标题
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

    /**
     * Created once in initRecyclerView. Each successful response replaces its whole contents
     * through setList.
     */
    private FreeReadingHistoryAdapter mFreeReadingHistoryAdapter;


    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it. setToolbar and initRecyclerView then rely on those bound fields.
        setContentView(R.layout.activity_free_reading_history);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.free_reading_history);
        // Keys the header's saved refresh time to this screen. putRefreshTime writes it after each
        // successful load.
        mCanRefreshHeader.setTimeId("FreeReadingHistoryActivity");//保存时间
        initRecyclerView();
        // Runs after initRecyclerView, so the callback finds the adapter and footer already in
        // place.
        requestData();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // When the refresh layout resets, the header updates the refresh time it shows. The null
        // check guards against the header field having been cleared.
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

        //重试
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through requestData, so the spinner reappears before the new request
                // is sent.
                requestData();
            }
        });
    }

    //初始化列表
    private void initRecyclerView() {
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // The loading view stands in for the list while the list is empty, so it carries the
        // spinner, the network error and the empty message set below.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        //设置页脚
        mFooter.attachTo(mRecyclerViewEmpty,false);
        mLoadingView.setMessage(getString(R.string.empty_other_book));
        //设置适配器
        mFreeReadingHistoryAdapter = new FreeReadingHistoryAdapter(mRecyclerViewEmpty,context);
        mRecyclerViewEmpty.setAdapter(mFreeReadingHistoryAdapter);
    }

    /**
     * Used for the first load and for retry. Pull-to-refresh calls getHistoryData directly and
     * leaves the loading view as it is.
     */
    private void requestData() {
        mLoadingView.setProgress(true,false,"");
        getHistoryData();
    }

    //请求免费阅读历史
    private void getHistoryData() {
        UserBean userBean = App.getInstance().getUserBean();
        // With no user or task data, this returns before any request, after resetting the loading
        // view and the refresh layout.
        if (userBean == null || userBean.task_data == null) {
            mLoadingView.setProgress(false,false,"");
            mRefresh.refreshComplete();
            return;
        }
        // The user's authcode is the only parameter sent, and it has no paging value. The result
        // comes back through the callback below.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("free_read_history").trim())
                .add("userauth", userBean.task_data.authcode)
                .setTag(context).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // A response that arrives once the activity is finishing is dropped before
                        // any view is touched.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // The progress indicators stop before the status is checked. A null result
                        // or a non-zero status therefore leaves the current list in place, with
                        // nothing spinning.
                        mLoadingView.setProgress(false,false,"");
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                        ResultBean basebean = Utils.getResultBean(response);
                        if (basebean != null && basebean.status == 0) {
                            // Only status 0 counts as success and records the refresh time, even
                            // if the parsing below then fails.
                            mCanRefreshHeader.putRefreshTime();
                            try {
                                // The data string is parsed as a JSON array of history items. A
                                // null result keeps the old list, and malformed data throws and is
                                // only logged by the catch.
                                List<FreeReadingHistoryBean> freeReadingHistoryBeans = JSON.parseArray(basebean.data,FreeReadingHistoryBean.class);
                                if (freeReadingHistoryBeans != null) {
                                    // The list is replaced, not appended to, because each request
                                    // returns the whole history.
                                    mFreeReadingHistoryAdapter.setList(freeReadingHistoryBeans);
                                    //没有更多了
                                    mFooter.setNoMore(true);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, int errorType, String errorMessage) {
                        // The base handler runs first, then the same finishing check as in
                        // onResponse is applied.
                        super.onFailure(status, errorType, errorMessage);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // The error state goes to the loading view, which offers the retry action.
                        // mRefresh and mFooter are reset only inside this null check.
                        if (mLoadingView != null) {
                            mLoadingView.setProgress(false,true,R.string.msg_network_error);
                            mRefresh.refreshComplete();
                            mFooter.loadMoreComplete();
                        }
                    }
                });
    }


    @Override
    public void onRefresh() {
        // Skips requestData, so the loading view is not switched back to its spinner while the
        // refresh layout's own header shows progress.
        getHistoryData();
    }
}
