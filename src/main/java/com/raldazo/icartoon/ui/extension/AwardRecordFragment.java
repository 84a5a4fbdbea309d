/*
 * Lists the signed-in user's award records in a pull-to-refresh list and opens the detail for a
 * tapped entry. initView builds the list with a loading view as its empty state. initData, or a
 * retry tap, waits 500 ms and then calls getData. getData fetches the whole record list, replaces
 * the adapter's contents, stores the newest record's id and posts an event. Tapping details sends
 * goods types 2 and 3 to AwardDetailsActivity and opens other types as a web page. When this tab
 * becomes visible, it tells the host MyInvitationActivity to update its tips.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.AwardRecordBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.AwardRecordAdapter;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AwardRecordFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.recycler_view_empty)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView footer;

    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;

    private AwardRecordAdapter adapter;
    /**
     * Set only when the host is a MyInvitationActivity. Otherwise it stays null, and the
     * visibility hook does nothing.
     */
    private MyInvitationActivity myInvitationActivity;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_invitation_record);

        if(context instanceof MyInvitationActivity){
            myInvitationActivity = (MyInvitationActivity) context;
        }

        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        // The loading view doubles as the list's empty view, so it covers the list while loading,
        // after a failure and when there are no records.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        // This text appears once loading ends if the list is still empty.
        mLoadingView.setMessage(getResources().getString(R.string.no_award_record));

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        footer.attachTo(mRecyclerViewEmpty, false);
        footer.setLoadMoreListener(this);
        // Load-more is marked as exhausted from the start, since the request carries no page
        // parameter and returns the full list.
        footer.setNoMore(true);


        adapter = new AwardRecordAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(adapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(false);
                    }
                }, 500);
            }
        });

        adapter.setOnClickListeners(new AwardRecordAdapter.OnClickListeners() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onDetailsClick(int goos_type, int awardId, String show_url) {
                // Types 2 and 3 have a native detail screen. Other types open show_url, and an
                // empty url makes the tap do nothing.
                if (goos_type == 2 || goos_type == 3) {
                    AwardDetailsActivity.startActivity(context, goos_type, awardId);
                } else {
                    if (!TextUtils.isEmpty(show_url)) {
                        WebActivity.startActivity(context, null, show_url, false, false, true);
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        mLoadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(false);
            }
        }, 500);
    }

    /**
     * Refresh and load-more both resend the same request. Passing isMore as true only makes a
     * failure show a network toast.
     */
    @Override
    public void onLoadMore() {
        getData(true);
    }

    @Override
    public void onRefresh() {
        getData(true);
    }


    /***
     * 获取列表
     */
    private void getData(final boolean isMore) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }

        CanOkHttp.getInstance()
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("type", userBean.type).add("openid", userBean.openid)
                .url(Utils.getInterfaceApi("shareact_awardlog"))
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Both the refresh header and the load-more footer are reset, whichever
                        // one started the request.
                        mRefresh.refreshComplete();
                        footer.loadMoreComplete();
                        // Progress ends here, before the status check, so the empty message can
                        // show whenever the list stays empty.
                        mLoadingView.setProgress(false, false, "");

                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null || resultBean.status != 0) {
                            return;
                        }

                        List<AwardRecordBean> list = null;
                        try {
                            list = JSON.parseArray(resultBean.data, AwardRecordBean.class);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // An empty or unparseable list leaves the adapter's previous items in
                        // place, and no id is saved and no event is posted.
                        if (list != null && !list.isEmpty()) {
                            adapter.setList(list);
                            // The id of the first record, which is read back from the adapter
                            // after the list is replaced, is saved under SAVE_AWARD_RECORD_ID. For
                            // example, a list whose first entry has id 57 stores 57. An Intent
                            // with the ACTION_AWARD_RECORD action is then posted on the default
                            // EventBus.
                            PreferenceUtil.putInt("SAVE_AWARD_RECORD_ID",
                                    adapter.getItem(0).id, context);
                            EventBus.getDefault().post(new Intent("ACTION_AWARD_RECORD"));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Only refresh and load-more failures show a toast. The first load relies
                        // on the loading view's error state instead.
                        if (isMore) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                        mRefresh.refreshComplete();
                        footer.loadMoreComplete();
                        mLoadingView.setProgress(false, true, "");
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This runs on every switch to this tab. Before initView runs, the host reference is still
        // null, so nothing happens then.
        if(isVisibleToUser){
            if(myInvitationActivity != null) {
                myInvitationActivity.setIvTips();
            }
        }
    }
}
