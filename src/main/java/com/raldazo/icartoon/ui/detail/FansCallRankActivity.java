/*
 * Shows a comic's fan influence ranking. On create it reads the comic id from the intent and the
 * signed-in user's openid and type, then requests the influence endpoint. queryInfluence is the
 * single network entry point: it runs at start, on pull-to-refresh and from the retry view. Its
 * callback stops every spinner and hands the reply to handleResponseSuccess, which parses it.
 * separateData then splits the entries so the first three feed the adapter header and the rest its
 * row list.
 */
package com.raldazo.icartoon.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.ComicInfoFansBean;
import com.raldazo.icartoon.model.ComicInfoFansResponseBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.FansCallRankAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh listener itself, so a pull on mRefreshView lands in onRefresh, which
 * forces an uncached query.
 */
public class FansCallRankActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener{

    private final String TAG = "FansCallRankActivity";

    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;

    @BindView(R.id.tv_rule)
    TextView mRule;

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mContentView;

    @BindView(R.id.footer)
    LoadMoreView mFooter;

    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshView;

    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    /**
     * Read from the "comicid" extra in initData and sent as comic_id on every query.
     */
    private String comicid;
    /**
     * mOpenId and mType stay null when no user is signed in, and they are passed to the request
     * unchanged.
     */
    private String mOpenId;
    private String mType;
    private FansCallRankAdapter mCallRankAdapter;
    /**
     * These two lists are reused on each reply. List 1 holds at most the top three entries for the
     * adapter header, and list 2 holds every entry after them. Both are cleared before each
     * non-empty fill.
     */
    private List<ComicInfoFansBean> fansInfluenceRankList1 = new ArrayList<>();
    private List<ComicInfoFansBean> fansInfluenceRankList2 = new ArrayList<>();

    /**
     * Stores the id under the "comicid" key, which initData reads back.
     */
    public static void startActivity(Activity activity, String comicid) {
        Intent intent = new Intent(activity, FansCallRankActivity.class);
        intent.putExtra("comicid", comicid);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_call_rank);
        ButterKnife.bind(this);

        // Views are set up before initData, because the request callback writes to the adapter,
        // the loading view and the refresh layout.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        LogUtil.debug(TAG, "initView start.");
        setToolbar(mToolBar);
        mToolBar.setTextCenter(R.string.comic_detail_fans);
        mRule.setText("?");
        if(PlatformBean.isWhiteApp()){
            mRule.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(this);
        mContentView.setLayoutManager(layoutManager);
        mCallRankAdapter = new FansCallRankAdapter(mContentView);
        mContentView.setAdapter(mCallRankAdapter);
        // The loading view acts as the list's empty view, so its progress and retry states are
        // what appear while the adapter has no rows.
        mContentView.setEmptyView(mLoadingView);
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setRefreshEnabled(true);
        mLoadingView.setProgress(true, false, "");
        mFooter.attachTo(mContentView, false);
        // There is no paging: the footer starts in its no-more state, and the whole ranking
        // arrives in one request.
        mFooter.setNoMore(true);
    }

    private void initListener() {
        LogUtil.debug(TAG, "initListener start.");
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                // A retry sends a normal query, without the cachetime parameter that a refresh
                // adds.
                queryInfluence(false);
            }
        });
    }

    private void initData() {
        LogUtil.debug(TAG, "initData start.");
        comicid = getIntent().getStringExtra("comicid");
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            mOpenId = userBean.openid;
            mType = userBean.type;
        }
        queryInfluence(false);
    }

    /**
     * When isRefresh is true, cachetime=0 is added to the request. The first load and the retry
     * pass false and send no cachetime.
     */
    private void queryInfluence(boolean isRefresh) {
        LogUtil.debug(TAG, "initData start.");
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        if (isRefresh) {
            canOkHttp.add("cachetime", "0");
        }
        canOkHttp.url(Utils.getInterfaceApi("getcomicinfo_influence"))
                .add("type", mType)
                .add("openid", mOpenId)
                .add("comic_id", comicid)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        // The activity may be finishing by the time the reply arrives, so views
                        // are touched only while it is still alive.
                        if (context != null && !context.isFinishing() && mLoadingView != null) {
                            handleResponseSuccess(o);
                        }else{
                            LogUtil.error(TAG, "context or mProgressStatusView is not available.");
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String errorMsg) {
                        super.onFailure(code, errorCode, errorMsg);
                        LogUtil.debug(TAG, "onFailure start.");
                        if (context != null && !context.isFinishing() && mLoadingView != null) {
                            // Failure stops every indicator and switches the loading view to its
                            // retry state with the network error text. Because it is the empty
                            // view, that text is seen only when no rows are loaded.
                            mLoadingView.setProgress(false, true, R.string.msg_network_error);
                            mRefreshView.refreshComplete();
                            mFooter.loadMoreComplete();
                        }else{
                            LogUtil.error(TAG, "context or mProgressStatusView is not available.");
                        }

                    }
                });
    }

    private void handleResponseSuccess(Object o) {
        LogUtil.debug(TAG, "handleResponseSuccess start.");
        // The spinners stop before parsing. A non-zero status therefore leaves the previous rows
        // on screen with no message; a parse error shows the retry view when the list is empty.
        mLoadingView.setProgress(false, false, "");
        mRefreshView.refreshComplete();
        mFooter.loadMoreComplete();
        ResultBean resultBean = Utils.getResultBean(o);
        // Only status 0 is parsed. Its data string is JSON-decoded into the response bean, and its
        // insider_list is split.
        if (resultBean != null && resultBean.status == 0) {

            try {
                ComicInfoFansResponseBean responseBean = JSON.parseObject(resultBean.data, ComicInfoFansResponseBean.class);
                separateData(responseBean.insider_list);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
            }

        }

    }

    private void separateData(List<ComicInfoFansBean> list) {
        LogUtil.debug(TAG, "separateData start.");
        // A null or empty list clears both the header and the rows, so the loading view shows
        // again as the empty view. In this case the two buffers keep their old contents.
        if (list == null || list.isEmpty()) {
            mCallRankAdapter.setHeader(null);
            mCallRankAdapter.setList(null);
            return;
        }

        fansInfluenceRankList1.clear();
        fansInfluenceRankList2.clear();
        // For example, 5 entries put entries 0-2 in the header and entries 3-4 in the list. With 2
        // entries, the header holds both and the list is empty.
        if (list.size() <= 3) {
            fansInfluenceRankList1.addAll(list);
        } else {
            fansInfluenceRankList1.addAll(list.subList(0, 3));
            fansInfluenceRankList2.addAll(list.subList(3, list.size()));
        }

        mCallRankAdapter.setHeader(fansInfluenceRankList1);
        mCallRankAdapter.setList(fansInfluenceRankList2);
    }

    @Override
    public void onRefresh() {
        LogUtil.debug(TAG, "onRefresh start.");
        // A pull always forces cachetime=0.
        queryInfluence(true);
    }

    @OnClick({R.id.rl_rule})
    public void onClick(View view) {
        // Opens the page at Constants.influence_link in WebActivity, starting from the tapped
        // view.
        if (view.getId() == R.id.rl_rule){
            String webUrl = Constants.influence_link;
            WebActivity.startActivity(context, view, webUrl);
        }
    }
}
