/*
 * Shows a paged list of users linked to one comic, fetched from one of four server endpoints
 * chosen by a rank type passed in the launch intent. initView reads the comic id and rank type and
 * sets the toolbar title, initData requests page 1, and pull-to-refresh, load-more, the retry
 * button and a login event all go through requestData. Each of the four fetchers hands its result
 * to response or failure. response parses the rows, then on a thread-pool job attaches each user's
 * worn badge through a second, blocking request before the adapter list is replaced or extended.
 * mPageIndex is the shared paging state: it is reset to 1 for a fresh list and advanced only after
 * a page has been applied.
 */
package com.raldazo.icartoon.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.ShareListBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.ui.adapter.ShareListAdapter;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行
 */

public class ShareListActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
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

    private ShareListAdapter mAdapter;
    private String mComicId;
    /**
     * Values carried in the intent_other extra; each one picks both the endpoint in requestData
     * and the toolbar title in initView.
     */
    private final int RANK_TYPE_SHARE = 1;//分享
    private final int RANK_TYPE_SCORE = 2;//评分
    private final int RANK_TYPE_COLLECT = 3;//收藏
    private final int RANK_TYPE_GIFT = 4;//礼物
    /**
     * Stays 0 when the intent has no intent_other extra; requestData then matches no case and
     * sends no request, while the toolbar keeps the share title.
     */
    private int mRankType;//1分享 2评分 3收藏 4礼物

    /**
     * Next page to request, starting at 1. The future listener in response increments it after a
     * page is applied, and onRefresh and the login event reset it; a value of 1 or below makes the
     * result replace the adapter list, and any higher value appends to it.
     */
    private int mPageIndex = 1;
    /**
     * Page size sent as rows; a returned page shorter than this switches the footer to its no-more
     * state.
     */
    private int mRows = 20;

    /**
     * The comic id goes in intent_id and the rank type, one of the RANK_TYPE values, in
     * intent_other; initView reads both back.
     */
    public static void startActivity(Activity mActivity, String mComicId, int other) {
        Intent intent = new Intent(mActivity, ShareListActivity.class);
        intent.putExtra("intent_id", mComicId);
        intent.putExtra("intent_other", other);
        Utils.startActivity(null, mActivity, intent);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_share_list);
        ButterKnife.bind(this);

        setToolbar(mToolBar);
        // The loading view starts in its progress state and is also set as the list's empty view
        // in initRecyclerView.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        mCanRefreshHeader.setTimeId("ShareListActivity");

        if (getIntent().hasExtra("intent_id")) {
            mComicId = getIntent().getStringExtra("intent_id");
        }

        if (getIntent().hasExtra("intent_other")) {
            // Presence is already checked by hasExtra, so the share default applies only when the
            // key holds a value that is not an int.
            mRankType = getIntent().getIntExtra("intent_other", RANK_TYPE_SHARE);
        }

        // The share title is set first and only overwritten for the other three types, so any
        // unmatched type keeps the share title.
        mToolBar.setTextCenter(getString(R.string.msg_share_record));
        if (mRankType == RANK_TYPE_SCORE) {
            mToolBar.setTextCenter(getString(R.string.msg_score_record));
        } else if (mRankType == RANK_TYPE_COLLECT) {
            mToolBar.setTextCenter(getString(R.string.msg_collection_record));
        } else if (mRankType == RANK_TYPE_GIFT) {
            mToolBar.setTextCenter(getString(R.string.gift_record_list));
        }


        // Must run after mRankType is read, because the adapter is constructed with it.
        initRecyclerView();

    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size((int) getResources().getDimension(R.dimen.dimen_1))
                .build());
        mRecyclerView.setEmptyView(mLoadingView);
        // The footer reports load-more to onLoadMore and the refresh layout reports pulls to
        // onRefresh; both end in requestData.
        mFooter.attachTo(mRecyclerView, false);
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        mAdapter = new ShareListAdapter(mRecyclerView, mRankType);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first load always asks for page 1, the initial value of mPageIndex.
        requestData(mPageIndex);
    }

    /**
     * Dispatches on mRankType to one of the four fetchers. The parameter shadows the field of the
     * same name, so the page sent is whatever the caller passes. A type outside 1 to 4 sends
     * nothing, and the loading view stays in progress.
     */
    private void requestData(int mPageIndex) {
        switch (mRankType) {
            case RANK_TYPE_SHARE: {
                getShareList(mPageIndex);
                break;
            }
            case RANK_TYPE_SCORE: {
                getScoreList(mPageIndex);
                break;
            }
            case RANK_TYPE_COLLECT: {
                getCollectList(mPageIndex);
                break;
            }
            case RANK_TYPE_GIFT: {
                getGiftList(mPageIndex);
                break;
            }
        }
    }

    /**
     * Posts a share-records request for mComicId. When a user is signed in, type, openid and myuid
     * are added to the CanOkHttp builder before the url and the common fields. Both outcomes are
     * routed to the shared response and failure handlers.
     */
    private void getShareList(int page) {
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            canOkHttp.add("type", userBean.type);
            canOkHttp.add("openid", userBean.openid);
            canOkHttp.add("myuid", Utils.getUserId(userBean));
        }
        // The tag, cache type 0 and POST method are the same in all four fetchers; only the
        // endpoint name and, for collections, the comic id key differ.
        canOkHttp.url(Utils.getInterfaceApi("getshareusers"))
                .add("comicid", mComicId)
                .add("rows", String.valueOf(mRows))
                .add("page", String.valueOf(page))
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        response(o);
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        super.onFailure(code, subCode, msg);
                        failure(code);
                    }
                });
    }

    /**
     * Same request shape as getShareList, sent to the score endpoint.
     */
    private void getScoreList(int page) {
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            canOkHttp.add("type", userBean.type);
            canOkHttp.add("openid", userBean.openid);
            canOkHttp.add("myuid", Utils.getUserId(userBean));
        }
        canOkHttp.url(Utils.getInterfaceApi("getscoreusers"))
                .add("comicid", mComicId)
                .add("rows", String.valueOf(mRows))
                .add("page", String.valueOf(page))
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        response(o);
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        super.onFailure(code, subCode, msg);
                        failure(code);
                    }
                });
    }

    /**
     * Same request shape as getShareList, sent to the collect endpoint; this one takes the comic
     * id under comic_id instead of comicid.
     */
    private void getCollectList(int page) {
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            canOkHttp.add("type", userBean.type);
            canOkHttp.add("openid", userBean.openid);
            canOkHttp.add("myuid", Utils.getUserId(userBean));
        }
        canOkHttp.url(Utils.getInterfaceApi("getcollectbycomic"))
                .add("comic_id", mComicId)
                .add("rows", String.valueOf(mRows))
                .add("page", String.valueOf(page))
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        response(o);
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        super.onFailure(code, subCode, msg);
                        failure(code);
                    }
                });
    }

    /**
     * Same request shape as getShareList, sent to the gift endpoint.
     */
    private void getGiftList(int page) {
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            canOkHttp.add("type", userBean.type);
            canOkHttp.add("openid", userBean.openid);
            canOkHttp.add("myuid", Utils.getUserId(userBean));
        }
        canOkHttp.url(Utils.getInterfaceApi("getgiftrank"))
                .add("comicid", mComicId)
                .add("rows", String.valueOf(mRows))
                .add("page", String.valueOf(page))
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        response(o);
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        super.onFailure(code, subCode, msg);
                        failure(code);
                    }
                });
    }

    /**
     * Handles a completed HTTP call for any rank type. The refresh and load-more indicators are
     * stopped first, so neither keeps spinning whatever the payload holds. A null result or a
     * non-zero status only hides the loading view, leaving the list and mPageIndex unchanged, so
     * the next request asks for the same page.
     */
    private void response(Object o) {
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();
        ResultBean b = Utils.getResultBean(o);
        if (b != null && b.status == 0) {
            try {

                mCanRefreshHeader.putRefreshTime();
                // If parsing throws, the catch below hides the loading view and the page is not
                // advanced.
                final List<ShareListBean> mList = JSON.parseArray(b.data, ShareListBean.class);
                // The job's badge lookup blocks on a network call, so it runs on the thread pool
                // rather than inside this callback. The listener then applies the finished list.
                ThreadPool.getInstance().submit(new Job<List<ShareListBean>>() {
                    @Override
                    public List<ShareListBean> run() {
                        final List<ShareListBean> list = new ArrayList<>();
                        UserBean userBean = App.getInstance().getUserBean();
                        // With no signed-in user the parsed rows are shown without badges.
                        if (userBean != null) {
                            // The signed-in user is read again inside the job to supply openid,
                            // type and the community authcode for the badge request.
                            list.addAll(getUserWearBadgesInfo(mList, userBean.openid, userBean.type, userBean.community_data.authcode));
                        } else if (mList != null) {
                            list.addAll(mList);
                        }
                        return list;
                    }
                }, new FutureListener<List<ShareListBean>>() {
                    @Override
                    public void onFutureDone(List<ShareListBean> shareListBeans) {
                        // mPageIndex is read when the job finishes, not when the request was sent:
                        // page 1 replaces the list and later pages append to it.
                        if (mPageIndex <= 1) {
                            mAdapter.setList(shareListBeans);
                        } else {
                            mAdapter.addMoreList(shareListBeans);
                        }
                        // A short page marks the end. For example, with mRows 20 a page of 13 rows
                        // sets no-more, while a page of 20 leaves load-more enabled.
                        mFooter.setNoMore(shareListBeans.size() >= mRows ? false : true);
                        mPageIndex++;
                        mLoadingView.setProgress(false, false, "");
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
                mLoadingView.setProgress(false, false, "");
            }

        } else {
            mLoadingView.setProgress(false, false, "");
        }

    }

    /**
     * Shows the network-error state and a toast, then stops both indicators so another pull or
     * load can start. It returns early when the activity is gone or finishing, or when
     * mLoadingView has been cleared by unbinding, so no released view is touched. The code
     * argument is not read.
     */
    private void failure(int code) {

        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }

        mLoadingView.setProgress(false, true, R.string.msg_network_error);
        PhoneHelper.getInstance().show(R.string.msg_network_error);
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // Retry switches back to progress and, 500 ms later, re-requests mPageIndex unless the
        // activity is finishing. Because mPageIndex only advances after a page is applied, this
        // asks again for the page that failed.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        requestData(mPageIndex);
                    }
                }, 500);
            }
        });

        // Only onReset does work here, clearing the header's stored refresh time; onUp is left
        // empty.
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // mPageIndex already points at the next page after each successful load
        requestData(mPageIndex);
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        requestData(mPageIndex);
    }


    /**
     * Receives posted Intent events on the main thread; only ACTION_SHARE_LOGIN_SUCCESS is acted
     * on, reloading the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent mIntent) {
        switch (mIntent.getAction()) {
            case "ACTION_SHARE_LOGIN_SUCCESS"://登录成功重新请求
                mPageIndex = 1;
                requestData(mPageIndex);
                break;
        }
    }


    /**
     * Called from the thread-pool job and blocks on a synchronous GET. It sends the rows' distinct
     * uids with openid, type and an auth_token header, then sets userWearBadgeBean on each row
     * whose Uid equals a returned user_id. The same list is modified in place and returned. With
     * no uids the input is returned unchanged, and on a bad response or a parse exception the rows
     * simply get no badge.
     */
    private List<ShareListBean> getUserWearBadgesInfo(List<ShareListBean> list, String openid, String type, String authcode) {
        // A set drops duplicate uids, so each user appears once in user_ids.
        Set<String> uids = new HashSet<>();
        if (Utils.isNotEmpty(list)) {
            for (ShareListBean mShareListBean : list) {
                uids.add(mShareListBean.Uid);
            }
        }
        if (CommunityUtils.isEmpty(uids)) {
            return list;
        }
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        StringBuilder mBuilder = new StringBuilder();
        Iterator<String> mIterator = uids.iterator();
        // Every id is followed by a comma, so ids a and b produce "a,b," with a trailing comma;
        // set iteration order is not fixed.
        while (mIterator.hasNext()) {
            mBuilder.append(mIterator.next() + ",");
        }
        canOkHttp.add("user_ids", mBuilder.toString());
        canOkHttp.add("openid", openid);
        canOkHttp.add("type", type);
        canOkHttp.addHeader("auth_token", authcode);
        Response response = canOkHttp.url(Utils.getInterfaceApi("badge_getuserwearbadges")).setCacheType(0).get().execute();

        // A failed or unreadable response yields an empty string here; any exception while parsing
        // it is caught below.
        String callBackMsg = dealResponse(response);
        try {
            ResultBean mResult = Utils.getResultBean(callBackMsg);
            List<UserWearBadgeBean> mList = JSONArray.parseArray(mResult.data, UserWearBadgeBean.class);
            // Compares every row with every badge. If several badges carry the same user_id, the
            // last one in the response wins.
            for (ShareListBean mShareListBean : list) {
                if (Utils.isNotEmpty(mList)) {
                    for (UserWearBadgeBean mWearBadgeBean : mList) {
                        if (mShareListBean.Uid.equals(mWearBadgeBean.user_id)) {
                            mShareListBean.userWearBadgeBean = mWearBadgeBean;
                        }
                    }
                }
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the body text only for a successful response. OkHttp's string() reads and closes the
     * body. In every other case, including a read exception, it closes any response and returns an
     * empty string.
     */
    private String dealResponse(Response response) {
        if (response != null && response.isSuccessful()) {
            try {
                return response.body().string();
            } catch (Exception mE) {
                mE.printStackTrace();
            }
        }
        if (response != null) {
            response.close();
        }
        return "";
    }
}
