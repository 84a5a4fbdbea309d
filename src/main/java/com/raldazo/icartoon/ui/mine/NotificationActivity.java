/*
 * Shows the user's notifications as a paged list with pull-to-refresh and load-more, under a
 * header holding the latest pinned notice. getData posts getusermsg with msgtype 0 for the current
 * page of 20, keeps entries whose naction is 3, 26 or 38, and sets or appends them. getLastNotify
 * posts the same endpoint with msgtype 1 and istop 1, and stores the first result as
 * notificationBeanHeader. The two requests run side by side, so the recycler view's tag marks that
 * getData has finished. getData installs the header on page 1 and later sets the tag.
 * getLastNotify pushes its new header only once that tag is set, or when it is called from
 * refresh.
 */
package com.raldazo.icartoon.ui.mine;

import android.os.Bundle;
import android.view.View;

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
import com.raldazo.icartoon.model.MsgUnReadBean;
import com.raldazo.icartoon.model.NotificationBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.NotificationMAdapter;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */

public class NotificationActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;

    /**
     * Current page, starting at 1. It is raised by onLoadMore, reset to 1 by refresh and retry,
     * and lowered again when a later page fails.
     */
    private int page = 1;
    private NotificationMAdapter adapter;
    /**
     * Header shown above the list. It is an empty bean until getLastNotify receives a notice.
     */
    private NotificationBean notificationBeanHeader;
    /**
     * Unread counts passed in the intent under intent_bean. When its notic count is above zero,
     * the adapter's read flag is set.
     */
    private MsgUnReadBean msgUnReadBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        if (getIntent().hasExtra("intent_bean")) {
            msgUnReadBean = UncheckedUtil.cast(getIntent().getSerializableExtra("intent_bean"));
        }

        notificationBeanHeader = new NotificationBean();

        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.mine_notice);


        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setMessage(getString(R.string.msg_notice_empty));
        mRecyclerViewEmpty.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(App.getInstance().getResources().getColor(R.color.themeLine))
                .showLastDivider()
                .size(PhoneHelper.getInstance().dp2Px(0))
                .build());
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        // The footer drives load-more for this recycler view and calls onLoadMore.
        footer.attachTo(mRecyclerViewEmpty, false);
        footer.setLoadMoreListener(this);

        adapter = new NotificationMAdapter(mRecyclerViewEmpty);
        if (msgUnReadBean != null && msgUnReadBean.notic > 0) {
            adapter.setRead(true);
        }
        mRecyclerViewEmpty.setAdapter(adapter);


    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 and reloads both the list and the header. isBreak is
                // false, so the header is pushed only if getData has already set the tag.
                mLoadingView.setProgress(true, false, "");
                page = 1;
                getData();
                getLastNotify(false);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both loads start 500 ms after setup and are skipped if the activity is finishing by
        // then.
        mLoadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing()) {
                    return;
                }
                getData();
                getLastNotify(false);
            }
        }, 500);
    }

    private void getData() {
        // Without a signed-in user, no request is made and the spinner keeps running.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().add("page", String.valueOf(page))
                .add("pagesize", "20")
                .add("msgtype", "0")
                .add("type", userBean.type)
                .add("share", "1")
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .url(Utils.getInterfaceApi("getusermsg")).setCacheType(0).setTag(context).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                // Replies that arrive after the activity starts finishing are ignored.
                if (context == null || context.isFinishing()) {
                    return;
                }
                mRefresh.refreshComplete();
                footer.loadMoreComplete();

                mLoadingView.setProgress(false, false, "");
                // Page 1 reinstalls whatever header is current, before the reply is even checked.
                if (page == 1) {
                    adapter.setHeader(notificationBeanHeader);
                    adapter.notifyDataSetChanged();
                }
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    List<NotificationBean> list = null;
                    try {
                        list = JSON.parseArray(resultBean.data, NotificationBean.class);

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    // A list that could not be parsed ends paging. Otherwise page 1 replaces the
                    // list and re-enables load-more, and later pages append.
                    if (list != null) {
                        List<NotificationBean> tempList = getTempList(list);
                        if (page == 1) {
                            adapter.setList(tempList);
                            footer.setNoMore(false);
                        } else {
                            adapter.addMoreList(tempList);
                        }

                        // The end check uses the unfiltered size. If 20 entries arrive and only 5
                        // are kept, another page is still allowed; if 19 arrive, paging stops.
                        if (list.size() < 20) {
                            footer.setNoMore(true);
                        }
                    } else {
                        footer.setNoMore(true);
                    }
                    // Setting the tag tells getLastNotify that the list has loaded, so a header
                    // that arrives later can be shown at once.
                    mRecyclerViewEmpty.setTag("");
                }

            }

            @Override
            public void onFailure(int httpCode, int errorCode, String errorMsg) {
                super.onFailure(httpCode, errorCode, errorMsg);
                if (context == null || context.isFinishing()) {
                    return;
                }
                mRefresh.refreshComplete();
                footer.loadMoreComplete();
                mLoadingView.setProgress(false, true, "");
                // A failed first page shows the header, ends paging and shows a toast. A failed
                // later page rolls page back: if page 3 fails, page returns to 2, so the next
                // onLoadMore asks for 3 again.
                if (page == 1) {
                    adapter.setHeader(notificationBeanHeader);
                    adapter.notifyDataSetChanged();
                    footer.setNoMore(true);
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    page--;
                }
                // The tag is set even on failure, so the header can still appear over an empty
                // list.
                mRecyclerViewEmpty.setTag("");

            }
        });

    }

    /**
     * 获取最新的一条通知消息
     */
    public void getLastNotify(boolean isBreak) {

        // Without a signed-in user, the header request is skipped.
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;

        CanOkHttp.getInstance().add("page", String.valueOf(page))
                .add("pagesize", "20")
                .add("msgtype", "1")
                .add("istop", "1")
                .add("share", "1")
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .url(Utils.getInterfaceApi("getusermsg")).setCacheType(0).setTag(context).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                if (context == null || context.isFinishing()) {
                    return;
                }

                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {

                    List<NotificationBean> list = null;
                    try {
                        list = JSON.parseArray(resultBean.data, NotificationBean.class);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    if (list == null || list.isEmpty()) {
                        return;
                    }

                    // Only the first returned notice becomes the header. An empty or unparseable
                    // reply leaves the previous header in place.
                    notificationBeanHeader = list.get(0);
                    // The header is pushed now only when refresh asked for it or getData has
                    // finished. Otherwise getData picks up the stored header when its page-1 reply
                    // arrives.
                    if (isBreak || mRecyclerViewEmpty.getTag() != null) {
                        adapter.setHeader(notificationBeanHeader);
                        adapter.notifyDataSetChanged();
                    }

                }

            }

            @Override
            public void onFailure(int httpCode, int errorCode, String errorMsg) {
                super.onFailure(httpCode, errorCode, errorMsg);

            }
        });

    }

    @Override
    public void onLoadMore() {
        // Advances to the next page; getData appends the result, or rolls page back if the request
        // fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // isBreak set to true makes getLastNotify push its new header even if getData has not
        // finished yet.
        page = 1;
        getData();
        getLastNotify(true);
    }

    /**
     * 过滤数据
     */
    public List<NotificationBean> getTempList(List<NotificationBean> list) {
        // Empty input gives an empty list. Kept entries stay in their original order, for example
        // naction values 3, 5 and 26 leave the entries with 3 and 26.
        List<NotificationBean> tempList = new ArrayList<>();
        if (!list.isEmpty()) {
            for (NotificationBean bean : list) {
                if (bean.naction == 3 || bean.naction == 26 || bean.naction == 38) {
                    tempList.add(bean);
                }
            }
        }
        return tempList;
    }
}
