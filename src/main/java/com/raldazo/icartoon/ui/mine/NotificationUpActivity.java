/*
 * Lists the user's notices using cursor paging: each request after the first sends the id of the
 * last row shown, and "0" means start from the top. Refresh resets the cursor, load-more reads it
 * from the adapter's last item, and getData replaces or appends rows by the cursor it sent. Each
 * successful reply also posts an event on the default EventBus. Rows that become visible are
 * reported once per appearance to UMengHelper, after scrolling stops and shortly after a first
 * page loads. Taps on parts of a row open a web page and report a click event.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.NotificationUpBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.NotificationUpAdapter;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 公告通知
 */
public class NotificationUpActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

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
    /**
     * Positions visible at the last umengView call, used to report only rows that newly come into
     * view.
     */
    private HashSet<Integer> oldArray;
    NotificationUpAdapter adapter;
    /**
     * Kept as a field because umengView needs it to read the visible range.
     */
    private LinearLayoutManagerFix linearLayoutManagerFix;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(getString(R.string.msg_notice_up));
        linearLayoutManagerFix = new LinearLayoutManagerFix(context);
        mRecyclerViewEmpty.setLayoutManager(linearLayoutManagerFix);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setMessage(getString(R.string.msg_notice_empty_up));

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        footer.attachTo(mRecyclerViewEmpty, false);
        footer.setLoadMoreListener(this);

        adapter = new NotificationUpAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(adapter);
        //增加滚动监听器
        mRecyclerViewEmpty.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    umengView();
                }
            }
        });
    }

    /**
     * Reports each visible position that was not visible at the previous call, then remembers the
     * current range. Example: with 0..4 visible before and 3..7 now, positions 5, 6 and 7 are
     * reported as "6", "7" and "8". Any exception, such as one from a missing item, is caught and
     * ends the call.
     */
    private void umengView() {
        try {
            int firstVisibleItem = linearLayoutManagerFix.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManagerFix.findLastVisibleItemPosition();
            HashSet<Integer> set = new HashSet<>();
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                set.add(i);
                if (oldArray == null || !oldArray.contains(i)) {
                    NotificationUpBean item = adapter.getItem(i);
                    // Position is sent 1-based.
                    UMengHelper.getInstance().onEventNoticeView("", mRecyclerViewEmpty, item.id, item.title, String.valueOf(i + 1), item.image);
                }
            }
            // Replaced, not merged: a row that scrolls away and back is reported again. The set is
            // not cleared on refresh, so positions visible before a refresh are not reported again
            // by the timer call.
            oldArray = set;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry shows the spinner at once and refreshes 500 ms later.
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
        // Item, image and details taps open target_url; the contact link opens h5_url. Each then
        // reports the click with a label, the row id, title, 1-based position and image.
        adapter.setOnClickListeners(new NotificationUpAdapter.OnClickListeners() {
            @Override
            public void onItemClick(View view, int pos) {
                NotificationUpBean item = adapter.getItem(pos);
                WebActivity.startActivity(context, null, item.target_url);
                UMengHelper.getInstance().onEventNoticeClick("消息通知-查看详情", view, item.id, item.title, String.valueOf(pos + 1), item.image);
            }

            @Override
            public void onImageClick(View view, int pos) {
                NotificationUpBean item = adapter.getItem(pos);
                WebActivity.startActivity(context, null, item.target_url);
                UMengHelper.getInstance().onEventNoticeClick("消息通知-消息封面", view, item.id, item.title, String.valueOf(pos + 1), item.image);
            }

            @Override
            public void onContactClick(TextView view, int pos) {
                NotificationUpBean item = adapter.getItem(pos);
                WebActivity.startActivity(context, view, item.h5_url);
                // The contact link's own text is used as the event label.
                UMengHelper.getInstance().onEventNoticeClick(view.getText().toString(), view, item.id, item.title, String.valueOf(pos + 1), item.image);
            }

            @Override
            public void onDetailsClick(TextView view, int pos) {
                NotificationUpBean item = adapter.getItem(pos);
                WebActivity.startActivity(context, null, item.target_url);
                UMengHelper.getInstance().onEventNoticeClick("消息通知-查看详情", view, item.id, item.title, String.valueOf(pos + 1), item.image);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLoadingView.setProgress(true, false, "");
        onRefresh();
    }

    /**
     * Cursor for the next request; "0" asks for the first page.
     */
    private String mLastId = "0";

    @Override
    public void onLoadMore() {
        // The last row's id becomes the cursor. A null item falls back to "0", and the reply is
        // then handled as a first page that replaces the list.
        NotificationUpBean notificationUpBean = adapter.getItem(adapter.getItemCount() - 1);
        mLastId = notificationUpBean == null ? "0" : notificationUpBean.id;
        getData(false);
    }

    @Override
    public void onRefresh() {
        mLastId = "0";
        getData(true);
    }

    /**
     * Fetches 20 rows after the current cursor and applies them; isRefresh only decides whether a
     * failure shows a message.
     */
    private void getData(final boolean isRefresh) {

        UserBean userBean = App.getInstance().getUserBean();
        // With no signed-in user no request is made, and the indicators keep their state.
        if (userBean == null) {
            return;
        }
        // Captured so the callback tests the cursor that was sent, not a later value of mLastId.
        final String lastId = mLastId;
        // A GET with page size 20, the cursor, and the user's type and openid. Cache type 0 is
        // used, and the request is tagged with the activity context.
        CanOkHttp.getInstance().add("pagesize", "20").add("last_id", lastId).add("type", userBean.type).add("openid", userBean.openid).url(Utils.getInterfaceApi("getnoreadnoticelist")).setCacheType(0).setTag(context).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // Replies for a finished or finishing activity are dropped.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Indicators are stopped before the status check, so they end on every
                        // reply.
                        mRefresh.refreshComplete();
                        footer.loadMoreComplete();
                        mLoadingView.setProgress(false, false, "");

                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            // Posted on every successful status, including empty or unparseable
                            // data.
                            EventBus.getDefault().post(new Intent("IM_NO_READ_RECEIVE"));
                            List<NotificationUpBean> list = null;
                            try {
                                // Parse failures leave list null and fall through to the empty
                                // branch.
                                list = JSON.parseArray(resultBean.data, NotificationUpBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            if (list != null && !list.isEmpty()) {
                                // A first page replaces the rows, re-enables load-more, and after
                                // 500 ms reports the rows then on screen.
                                if ("0".equals(lastId)) {
                                    adapter.setList(list);
                                    footer.setNoMore(false);

                                    RxTimerUtil.getInstance().timer(500L, (currentTime) -> {
                                        umengView();
                                    });
                                } else {
                                    adapter.addMoreList(list);
                                }

                                // Fewer than 20 rows, e.g. 7, means nothing follows, so load-more
                                // is turned off.
                                if (list.size() < 20) {
                                    footer.setNoMore(true);
                                }
                            } else {
                                // An empty first page clears the list; an empty later page only
                                // stops load-more.
                                if ("0".equals(lastId)) {
                                    adapter.setList(new ArrayList<NotificationUpBean>());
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
                        // Only a failed refresh shows the network message. No rollback is needed,
                        // since the next load-more reads the cursor again from the adapter.
                        if (isRefresh) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                        mRefresh.refreshComplete();
                        footer.loadMoreComplete();
                        // Puts the loading view into its error state.
                        mLoadingView.setProgress(false, true, "");


                    }
                });
    }


}
