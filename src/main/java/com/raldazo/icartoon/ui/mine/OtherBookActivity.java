/*
 * Shows the book lists of the user whose id arrives in the "userId" extra, all fetched in one
 * request to the getuserinfo_book endpoint. initView binds the views, reads the id, sets up the
 * recycler view and starts the first load. Pull-to-refresh and the loading view's try-again button
 * run the same fetch again. Each fetch ends in getMyBookList's callback, which stops both spinners
 * and hides the progress. On a successful non-empty reply it refills mBookCollectBeanList and
 * hands it to the adapter. There is no paging: the footer is marked as having no more items and
 * onLoadMore does nothing.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookCollectBean;
import com.raldazo.icartoon.model.BookListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.adapter.OtherBookAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 书单列表
 */

public class OtherBookActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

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
    protected OtherBookAdapter mBookCollectAdapter;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    /**
     * Backing list for the adapter; each successful non-empty reply clears and refills this same
     * object rather than replacing it.
     */
    private List<BookListBean> mBookCollectBeanList;

    private String mUserId;

    /**
     * Navigates by ARouter path with the user id as the "userId" extra that initView reads back;
     * greenChannel skips ARouter interceptors, and the transition uses the alpha share animations.
     */
    public static void startActivity(Activity activity, String userId) {
        ARouter.getInstance()
                .build(Utils.getOtherBookActivity())
                .withString("userId", userId)
                .greenChannel()
                .withTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out)
                .navigation();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.msg_book_list);

        mCanRefreshHeader.setTimeId("OtherBookActivity");

        // Read before requestData runs, because getMyBookList sends this value as user_id.
        mUserId = getIntent().getStringExtra("userId");

        // Created only when absent, so one list object is reused across every fetch.
        if (mBookCollectBeanList == null) {
            mBookCollectBeanList = new ArrayList<>();
        }

        initRecyclerView();
        requestData();
    }

    private void requestData() {

        // Shows the loading state; the callback turns it off again on both success and failure.
        mLoadingView.setProgress(true, false, "");

        getMyBookList();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (null != mCanRefreshHeader) {
                    // Resets the time shown by the refresh header when the pull gesture resets.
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
                // Retry repeats the whole first-load path, progress indicator included.
                requestData();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // With the loading view as the empty view, the loading, error and empty-list states appear
        // in place of the list whenever it has no items.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        // Everything arrives in one response, so the footer starts and stays in its no-more state.
        mFooter.setNoMore(true);
        mLoadingView.setMessage(getString(R.string.empty_other_book));

        mBookCollectAdapter = new OtherBookAdapter(mRecyclerViewEmpty, this);
        mRecyclerViewEmpty.setAdapter(mBookCollectAdapter);
    }

    /**
     * 书单列表
     */
    private void getMyBookList() {
        // Posts user_id and the young-mode flag, with cache type 0 and the activity as the request
        // tag.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getuserinfo_book"))
                .add("user_id", mUserId)
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                .setTag(context)
                .setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // Drops replies that land after the activity has begun finishing, so no view is
                // touched then.
                if (context == null || context.isFinishing()) {
                    return;
                }

                // Both spinners are stopped here because the same callback serves the first load
                // and pull-to-refresh.
                mRefresh.refreshComplete();
                mFooter.loadMoreComplete();
                mLoadingView.setProgress(false, false, "");
                ResultBean resultBean = Utils.getResultBean(response);
                // Status 0 marks success; any other status, or a null result, leaves the list as
                // it was.
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        BookCollectBean bean = JSON.parseObject(resultBean.data, BookCollectBean.class);
                        // An empty book_list keeps the previous rows, so a refresh that returns
                        // nothing does not clear the screen; on first load the empty view then
                        // shows the empty-book message.
                        if (null != bean && !bean.book_list.isEmpty()) {
                            mBookCollectBeanList.clear();
                            mBookCollectBeanList.addAll(bean.book_list);
                            mBookCollectAdapter.setList(mBookCollectBeanList);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, int errorCode, String errorMsg) {
                super.onFailure(requestCode, errorCode, errorMsg);
                if (context == null || context.isFinishing()) {
                    return;
                }
                // Shows a network-error toast, then puts the loading view into its error state
                // with the same message.
                PhoneHelper.getInstance().show(R.string.msg_network_error);
                mRefresh.refreshComplete();
                mFooter.loadMoreComplete();
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the full list without the loading overlay and relies on the refresh
        // header instead.
        getMyBookList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
