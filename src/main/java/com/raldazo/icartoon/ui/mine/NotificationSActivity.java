/*
 * Shows the signed-in user's notice messages as a page-numbered list with pull-to-refresh and
 * load-more. Refresh resets the page counter to 1 and load-more advances it. Both then call
 * getData, which posts a request for that page of 20 and, in the callback, either replaces or
 * appends the adapter's rows. The loading view is set as the list's empty view and carries the
 * spinner, the empty message and the retry action. The shared page counter is kept in step with
 * the last page actually loaded, so a failed load-more steps it back.
 */
package com.raldazo.icartoon.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.NotificationBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.NotificationSAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告通知
 */
public class NotificationSActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    NotificationSAdapter adapter;

    /**
     * 1-based number of the page most recently requested; read by getData and changed only by
     * onRefresh, onLoadMore and a failed load-more.
     */
    private int page = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(getString(R.string.msg_notice));
        // On the isKmh platform the loading image is given a fixed 100 x 118 dp size.
        if (PlatformBean.isKmh()) {
            ViewGroup.LayoutParams layoutParams = mLoadingView.getProgressImage().getLayoutParams();
            layoutParams.width = PhoneHelper.getInstance().dp2Px(100.0f);
            layoutParams.height = PhoneHelper.getInstance().dp2Px(118.0f);
        }

        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        // The loading view stands in for the list when it has no rows, so it holds the progress,
        // empty-message and error states.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setMessage(getString(R.string.msg_notice_empty2));
        mRecyclerViewEmpty.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(App.getInstance().getResources().getColor(R.color.themeLine)).showLastDivider().size(PhoneHelper.getInstance().dp2Px(0.5f)).build());


        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        // Hooking the footer to the list makes reaching the end call onLoadMore.
        footer.attachTo(mRecyclerViewEmpty, false);
        footer.setLoadMoreListener(this);

        adapter = new NotificationSAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(adapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry shows the spinner at once and starts the refresh 500 ms later.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // From page 3 a load-more requests page 4.
        page++;
        getData(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(true);
    }

    /**
     * Loads the current page and applies it; isRefresh only changes how a failure is handled.
     */
    private void getData(final boolean isRefresh) {

        UserBean userBean = App.getInstance().getUserBean();
        // With no signed-in user no request is made, and the refresh and footer indicators are
        // left as they are.
        if (userBean == null) {
            return;
        }
        // Captured so the callback decides between replace and append by the page it asked for,
        // not by whatever page holds when the reply arrives.
        final int requestPage = page;
        // Sends page, page size 20, fixed msgtype and share flags, and the user's type, openid and
        // id. Cache type 0 is used, and the request is tagged with the activity context.
        CanOkHttp.getInstance().add("page", String.valueOf(requestPage)).add("pagesize", "20")
                .add("msgtype", "1").add("share", "1").add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean)).url(Utils.getInterfaceApi("getusermsg")).setCacheType(0).setTag(context).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // Replies that arrive after the activity is gone or finishing are ignored.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Indicators are stopped before parsing, so they end even when the status
                        // is non-zero or the data fails to parse.
                        mRefresh.refreshComplete();
                        footer.loadMoreComplete();
                        mLoadingView.setProgress(false, false, "");

                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            List<NotificationBean> list = null;
                            // A parse error leaves list null, which is then handled like an empty
                            // page.
                            try {
                                list = JSON.parseArray(resultBean.data, NotificationBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            if (list != null && !list.isEmpty()) {
                                // A first page replaces the rows and re-enables load-more, which
                                // an earlier short page may have turned off.
                                if (requestPage == 1) {
                                    adapter.setList(list);
                                    footer.setNoMore(false);
                                } else {
                                    adapter.addMoreList(list);
                                }

                                // A full page of 20 leaves load-more on; 13 rows means the server
                                // has no more.
                                if (list.size() < 20) {
                                    footer.setNoMore(true);
                                }
                            } else {
                                // An empty first page clears old rows; an empty later page only
                                // stops load-more.
                                if (requestPage == 1) {
                                    adapter.setList(new ArrayList<NotificationBean>());
                                }
                                footer.setNoMore(true);
                            }

                            mRecyclerViewEmpty.setTag("");
                        }


                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        super.onFailure(errorType, errorCode, errorMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // A failed refresh shows a network error. A failed load-more undoes the
                        // increment, so after a failed page 4 the counter is back at 3 and the
                        // next load-more asks for page 4 again.
                        if (isRefresh) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            page--;
                        }
                        mRefresh.refreshComplete();
                        footer.loadMoreComplete();
                        // Puts the loading view into its error state.
                        mLoadingView.setProgress(false, true, "");


                    }
                });
    }


}
