/*
 * Lists the chapters the signed-in user bought for one comic, passed in through the intent_id and
 * intent_title extras. initView binds views, configures the list, and after a 500 ms delay posts a
 * single request to the getbuycomicinfo_chaptere endpoint; pull-to-refresh repeats that request
 * with the same delay. Responses are sorted with ComparatorBuyComicHisChaBean and put into the
 * adapter, reversed when the title has been toggled. Tapping the title reverses the loaded list
 * and swaps the ascending and descending icons, with the title view's tag recording which one is
 * shown.
 */
package com.raldazo.icartoon.ui.shelves;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.raldazo.icartoon.model.BuyComicHistoryChapterBean;
import com.raldazo.icartoon.model.ComparatorBuyComicHisChaBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.MineBuyHistoryChildAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.Collections;
import java.util.List;

public class MineBuyHistoryChildActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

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
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    private int mFansCurrentPage = 1;
    private MineBuyHistoryChildAdapter adapter;
    private UserBean user;
    private String comic_id;
    private String comic_name;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_mine_buyhistory_child);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Either extra may be missing, which leaves comic_id or comic_name null; both are passed
        // as they are to the toolbar, the adapter and the request.
        if (intent.hasExtra("intent_id")) {
            comic_id = intent.getStringExtra("intent_id");
        }
        if (intent.hasExtra("intent_title")) {
            comic_name = intent.getStringExtra("intent_title");
        }
        // Read once here; a null user makes every load stop its spinners without sending a
        // request.
        user = App.getInstance().getUserBean();
        setToolbar(toolBar);
        toolBar.setTextCenter(comic_name);

        // The title starts with the ascending icon and a null tag, the state in which loaded
        // results are left unreversed.
        toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_ascending, 0);
        toolBar.getTitleTextView().setCompoundDrawablePadding(PhoneHelper.getInstance().dp2Px(6));

        mCanRefreshHeader.setTimeId("MineBuyHistoryChildActivity");

        initRecyclerView();
        requestData();


    }

    private void requestData() {
        mLoadingView.setProgress(true, false, "");
        // The first request runs 500 ms after initView, with the spinner already showing.
        mRecyclerViewEmpty.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMyBuyChapterHistory();
            }
        }, 500);
    }

    private void initRecyclerView() {

        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));

        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);

        mFooter.attachTo(mRecyclerViewEmpty, false);
        // intent_goto defaults to true and only picks which empty-list message the loading view
        // shows.
        boolean isGoTo = getIntent().getBooleanExtra("intent_goto", true);
        mLoadingView.setMessage(getString(isGoTo ? R.string.empty_follow : R.string.empty_other_follow));

        adapter = new MineBuyHistoryChildAdapter(mRecyclerViewEmpty, comic_id, comic_name);
        mRecyclerViewEmpty.setAdapter(adapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Tapping the title toggles the sort order of the list
        toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing loaded the tap does nothing, so the icon and tag only change when
                // there is a list to reverse.
                if (adapter != null && adapter.getItemCount() > 0) {
                    List<BuyComicHistoryChapterBean> copyList = adapter.getCopyList();
                    Collections.reverse(copyList);
                    adapter.setList(copyList);
                    // A null tag means ascending: the tap switches to the descending icon and sets
                    // a non-null tag, and the next tap goes back. getMyBuyChapterHistory reads
                    // this same tag to orient fresh results.
                    if (v.getTag() == null) {
                        toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_descending, 0);
                        v.setTag("");
                    } else {
                        toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_ascending, 0);
                        v.setTag(null);
                    }

                }
            }
        });
    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public void onRefresh() {
        mRefresh.postDelayed(new Runnable() {
            public void run() {

                // The delayed run can fire after the user has left, so it checks the activity
                // first.
                if (context == null || context.isFinishing())
                    return;
                getMyBuyChapterHistory();
            }
        }, 500);
    }

    public void getMyBuyChapterHistory() {
        // With no user there is nothing to query; the refresh and loading spinners are stopped so
        // the screen does not stay busy.
        if (user == null) {
            mRefresh.refreshComplete();
            mLoadingView.setProgress(false, false, "");
            return;
        }
        String url = Utils.getInterfaceApi("getbuycomicinfo_chaptere");
        // The request carries the user's type, openid and id plus comic_id, and is tagged with the
        // activity context.
        CanOkHttp.getInstance().url(url)
                .setCacheType(0)
                .add("type", user.type).add("openid", user.openid)
                .add("myuid", Utils.getUserId(user))
                .add("comic_id", comic_id)
                .setTag(context).post()
                .setCallBack(new CanSimpleCallBack() {

                    public void onFailure(int requestId, int statusCode, String error) {
                        super.onFailure(requestId, statusCode, error);

                        if (context == null || context.isFinishing() || mLoadingView == null)
                            return;

                        // Both callbacks mark the footer as having no more, since the whole
                        // history arrives in one request and onLoadMore does nothing.
                        mFooter.setNoMore(true);
                        mRefresh.refreshComplete();
                        mLoadingView.setProgress(false, false, "");
                        // Only status code 2 shows a toast; other failures just end the spinners.
                        if (statusCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || mLoadingView == null)
                            return;
                        mFooter.setNoMore(true);
                        mRefresh.refreshComplete();
                        mLoadingView.setProgress(false, false, "");
                        // A null result is ignored silently; a non-zero status shows the server's
                        // message when one is present.
                        ResultBean result = Utils.getResultBean(response);
                        if (result != null) {
                            if (result.status == 0) {
                                List<BuyComicHistoryChapterBean> list = JSON.parseArray(result.data, BuyComicHistoryChapterBean.class);
                                // A null or empty list returns before setList, so a refresh that
                                // finds nothing leaves the rows already shown.
                                if (list == null || list.size() == 0) return;
                                // Results are always sorted on arrival, to match the order the
                                // title icon currently shows.
                                Collections.sort(list, new ComparatorBuyComicHisChaBean());
                                // A non-null title tag means the descending icon is showing, so
                                // the sorted list is flipped to match it.
                                if (toolBar.getTitleTextView().getTag() != null) {
                                    Collections.reverse(list);
                                }
                                adapter.setList(list);
                            } else if (!TextUtils.isEmpty(result.msg))
                                PhoneHelper.getInstance().show(result.msg);
                        }
                    }

                });
    }


}
